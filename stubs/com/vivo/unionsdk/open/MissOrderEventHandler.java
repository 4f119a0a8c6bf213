/* Stand-in for the billing SDK's public API (the billing and sign-in service is not rebuilt). */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> missOrderResultList);
}
