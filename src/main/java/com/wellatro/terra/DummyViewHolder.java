package com.wellatro.terra;

import android.view.ViewGroup;

import unnamed.BindableViewHolder;

/**
 * Placeholder holder that inflates dummy_view_holder. bind ignores its item.
 */
public class DummyViewHolder extends BindableViewHolder<Object> {

    public DummyViewHolder(ViewGroup parent) {
        super(parent, R.layout.dummy_view_holder);
    }

    @Override
    public void bind(Object item) {

    }
}
