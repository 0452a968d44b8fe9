package com.chad.library;

/**
 * Replacement for BRVAH's data binding mapper, which no served BRVAH holds: like data binding's own
 * base mapper, it maps no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
