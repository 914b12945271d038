package com.bridenia.shmodulexianhua;

/**
 * This module binds no layouts.
 */
public class DataBinderMapperImpl extends com.bridenia.lib.DataBinderMapperImpl {
}
