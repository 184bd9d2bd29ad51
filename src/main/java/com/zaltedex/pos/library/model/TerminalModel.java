/*
 * One terminal, parsed by Gson from the /trade/terminals answer; FilterMenu shows its terminalNo
 * and reports it when the row is chosen.
 */
package com.zaltedex.pos.library.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 终端
 */
public class TerminalModel extends BaseModel {
    private String terminalNo;
    private String terminalSN;
    private String tradeEvidenceName;
    private String qrCodeUrl;

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getTerminalSN() {
        return terminalSN;
    }

    public String getTradeEvidenceName() {
        return tradeEvidenceName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
