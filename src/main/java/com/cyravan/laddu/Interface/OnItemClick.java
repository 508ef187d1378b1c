/*
 * Receives item taps: the position, the id and, in one form, the item's type.
 */
package com.cyravan.laddu.Interface;

public interface OnItemClick {

    void item_click(int position, String id);

    void item_click(int position, String id, String type);
}
