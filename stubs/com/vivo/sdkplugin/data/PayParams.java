/* Stand-in for the billing plug-in's parsed pay data (not in the first commit): what the parser sets. */
package com.vivo.sdkplugin.data;

import com.vivo.unionsdk.network.DataResult;

public class PayParams extends DataResult {
    private String value;
    private String extra;
    private String detail;
    private String note;

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(int value) {
        this.value = String.valueOf(value);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtra(int extra) {
        this.extra = String.valueOf(extra);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetail(int detail) {
        this.detail = String.valueOf(detail);
    }

    public void setNote(String note) {
        this.note = note;
    }
}
