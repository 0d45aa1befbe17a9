package cn.sylaza.open.elock;

/**
 * 缺省实现
 * @param <V> 结果类型
 * @param <A> 附件类型
 * @see cn.sylaza.open.elock.CompleteHandler 回调处理器
 */
public class CompleteHandlerAdapter<V, A> implements CompleteHandler<V, A> {
	
	@Override
	public void fail(int result, A attachment) {
		
	}

	@Override
	public void complete(final V result, final A attachment) {
		
	}

	/**
	 * Forwards to the int overload with the error's code, so a subclass can override just that one
	 * method to see every failure.
	 */
	@Override
	public void fail(final ErrorResult error, final A attachment) {
		fail(error.getResult(), attachment);
	}


}
