package com.galremex.park.mvp.view;

public interface IGateView {
}
