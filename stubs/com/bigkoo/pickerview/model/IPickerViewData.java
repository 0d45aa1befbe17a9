// Stand-in for Android-PickerView 3.2.x's IPickerViewData (com.bigkoo.pickerview.model), which no
// registry serves here. Items that implement it are shown by getPickerViewText(), others by toString().
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
