// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.contrarywind.interfaces;

/** An item of an options picker: the text its row shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
