package app.ui.input;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * A click in the dropdown popup: sets the picked item as the text, passes the click on to the
 * view's own item-click listener, then closes the popup.
 */
final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final ExposedDropdownTextView view;

    DropdownItemClickListener(ExposedDropdownTextView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View selectedView, int position, long id) {
        ListPopupWindow popup = view.dropdownPopup;
        Object selectedItem = position < 0 ? popup.getSelectedItem() : view.getAdapter().getItem(position);
        ExposedDropdownTextView.applySelection(view, selectedItem);
        AdapterView.OnItemClickListener listener = view.getOnItemClickListener();
        if (listener != null) {
            if (selectedView == null || position < 0) {
                selectedView = popup.getSelectedView();
                position = popup.getSelectedItemPosition();
                id = popup.getSelectedItemId();
            }
            listener.onItemClick(popup.getListView(), selectedView, position, id);
        }
        popup.dismiss();
    }
}
