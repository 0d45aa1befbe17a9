package com.galremex.library.util.imagePicker;

import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * The photo picker the app's screens open (register it in the manifest). It is ImagePicker's
 * grid: with the extra "TAKE" = true it goes straight to the camera; the chosen photos come back
 * as ImagePicker.RESULT_CODE_ITEMS with ImagePicker.EXTRA_RESULT_ITEMS, using the shared
 * ImagePicker settings (single or multi mode, select limit, crop).
 */
public class NewImageGridActivity extends ImageGridActivity {
}
