package cn.sylaza.open.elock;

/**
 * 回调处理器
 * <p/>
 * Every asynchronous call of {@link LockService} ends in exactly one of {@link #complete} or
 * {@link #fail(ErrorResult, Object)}; the SDK itself never calls {@link #fail(int, Object)}, which
 * {@link CompleteHandlerAdapter} offers as the one method to override for every failure.
 *
 * @param <V> 结果类型
 * @param <A> 附件类型
 */
public interface CompleteHandler<V, A> {

	void complete(V result, A attachment);

	void fail(int result, A attachment);

	void fail(ErrorResult error, A attachment);
}
