/*
 * Placeholder holder that inflates dummy_view_holder and ignores every bound item, leaving the
 * view unchanged.
 */
package com.wellatro.terra;

import android.view.ViewGroup;

import unnamed.ItemViewHolder3;

public class DummyViewHolder extends ItemViewHolder3<Object> {

    public DummyViewHolder(ViewGroup parent) {
        super(parent, R.layout.dummy_view_holder);
    }

    @Override
    public void bind(Object item) {

    }
}
