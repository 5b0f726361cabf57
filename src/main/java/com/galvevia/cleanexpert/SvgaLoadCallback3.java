package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.FunctionActivity;

public class SvgaLoadCallback3 implements AdSdkHelper.AdSdkCallback
{

    @Override
    public void onError() {

    }

    /**
     * Both results are ignored and the activity is not kept, so loaded data is discarded.
     */
    @Override
    public void onLoaded(ScanResult response) {

    }

    public SvgaLoadCallback3(FunctionActivity activity) {
    }
}
