package app.sdk.pay.core;

import app.carrier.model.ResultData;
import app.sdk.pay.common.QueryResult;

/** Told the answer when the order store checks an order: the result and the order (its title is the order id). */
public interface QueryCallback {
    void onResult(QueryResult queryResult, ResultData result);
}
