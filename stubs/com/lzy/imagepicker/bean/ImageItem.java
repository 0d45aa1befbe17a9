// Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker.bean, 0.5.x), which no registry serves here.
// One picked image: its file path and what the media store says about it.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
}
