package com.galremex.park.mvp.view.auto;

public interface IPayAutoView {
}
