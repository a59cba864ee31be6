package com.drasavio.futures.units.user_transaction.model;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 gives back: resultStatus ("9000" paid, "6001" cancelled by the
 * user, ...), result (the signed answer to be checked by the server) and memo.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
