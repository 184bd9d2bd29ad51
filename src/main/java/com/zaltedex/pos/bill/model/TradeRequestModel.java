/*
 * Holds a trade-history response as one list of TradeInstModel entries and one TradeDetailModel.
 * Each is set and returned as given through plain accessors, with no copying or checks, so either
 * is null until set.
 */
package com.zaltedex.pos.bill.model;

import com.zaltedex.pos.library.base.BaseModel;

import java.util.List;

/**
 * 交易历史请求返回数据
 */
public class TradeRequestModel extends BaseModel {

    private List<TradeInstModel> tradeInstModelList;

    private TradeDetailModel tradeOrderDetailModel;

    public TradeDetailModel getTradeOrderDetailModel() {
        return tradeOrderDetailModel;
    }

    public void setTradeOrderDetailModel(TradeDetailModel tradeOrderDetailModel) {
        this.tradeOrderDetailModel = tradeOrderDetailModel;
    }


    public List<TradeInstModel> getTradeInstModelList() {
        return tradeInstModelList;
    }

    public void setTradeInstModelList(List<TradeInstModel> tradeInstModelList) {
        this.tradeInstModelList = tradeInstModelList;
    }

}
