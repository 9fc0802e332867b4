// Part of the Huawei Scan Kit stand-in (no camera here), not the vendor's class: the scanner screen started by
// ScanUtil.startScan. It "scans" the text of the System property "scan.result": with the property set it finishes
// at once with RESULT_OK and an HmsScan under ScanUtil.RESULT; without it, as a cancelled scan (RESULT_CANCELED,
// no data). The app manifest must declare this activity.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    static final String EXTRA_SCAN_TYPES = "scan_types";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = System.getProperty("scan.result");
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            int types = getIntent().getIntExtra(EXTRA_SCAN_TYPES, HmsScan.ALL_SCAN_TYPE);
            int type = types == HmsScan.ALL_SCAN_TYPE ? HmsScan.QRCODE_SCAN_TYPE : Integer.lowestOneBit(types);
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text, type)));
        }
        finish();
    }
}
