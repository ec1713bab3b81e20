/*
 * Response bean that adds a list of PurchaseBean entries to whatever BaseResponse carries; the
 * list stays null until it is set.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

public class GetPurchaseListResultBean extends BaseResponse {

    private List<PurchaseBean> purchase;

    public List<PurchaseBean> getPurchase() {
        return purchase;
    }

    public void setPurchase(List<PurchaseBean> purchase) {
        this.purchase = purchase;
    }
}
