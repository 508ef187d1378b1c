/*
 * Receives watch-list actions, each with the row position as a string.
 */
package com.cyravan.laddu.Interface;

public interface Watchinter {

    void remove_item(String position);

    void play(String position);
}
