package com.galremex.park.mvp.view.drive;

public interface IPayDriveView {
}
