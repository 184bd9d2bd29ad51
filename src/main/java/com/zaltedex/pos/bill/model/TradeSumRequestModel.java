/*
 * Groups trade summaries for a response: one TradeSumModel for the overall total and a list of
 * TradeSumModel with one entry per day. Both are stored and returned as given, so either is null
 * until set.
 */
package com.zaltedex.pos.bill.model;

import com.zaltedex.pos.library.base.BaseModel;

import java.util.List;

/**
 * 交易历史请求返回数据
 */
public class TradeSumRequestModel extends BaseModel {

    /**
     * 当日总的交易汇总
     */
    private TradeSumModel tradeHisDaySumModel;

    /**
     * 每日的交易汇总
     */
    private List<TradeSumModel> tradeHisDaySumModelList;

    public TradeSumModel getTradeHisDaySumModel() {
        return tradeHisDaySumModel;
    }

    public void setTradeHisDaySumModel(TradeSumModel tradeHisDaySumModel) {
        this.tradeHisDaySumModel = tradeHisDaySumModel;
    }

    public List<TradeSumModel> getTradeHisDaySumModelList() {
        return tradeHisDaySumModelList;
    }

    public void setTradeHisDaySumModelList(List<TradeSumModel> tradeHisDaySumModelList) {
        this.tradeHisDaySumModelList = tradeHisDaySumModelList;
    }
}
