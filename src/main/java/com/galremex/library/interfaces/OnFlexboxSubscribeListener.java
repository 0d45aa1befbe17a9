/*
 * Callback that receives a list of selected items of type T.
 */
package com.galremex.library.interfaces;

import java.util.List;

public interface OnFlexboxSubscribeListener<T>{
    void onSubscribe(List<T> selectList);
}
