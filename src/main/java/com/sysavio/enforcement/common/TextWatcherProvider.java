package com.sysavio.enforcement.common;

public interface TextWatcherProvider {

    // activity or fragment  call when on destroy lifecycle callback implementation.
    public void clearTempSavedInput();

    // just call when TextWatcher.afterTextChanged(Editable editable) implementation
    public void saveTempInput( CharSequence input  );
}
