package com.bridenia.shmodulecuohe;

/**
 * This module binds no layouts.
 */
public class DataBinderMapperImpl extends com.bridenia.lib.DataBinderMapperImpl {
}
