/*
 * Response model with two independent lists of M_Card beside the M_AutoResult fields. Either list
 * may be null.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;

import java.util.List;

/**
 * Desc 酬宾卡列表
 */
public class APIM_CardList extends M_AutoResult {

    /**
     * These fields are package-private, so classes in the same package can read and assign them
     * without going through the accessors.
     */
    List<M_Card> cardList;
    List<M_Card> cards;

    public List<M_Card> getCardList() {
        return cardList;
    }

    public void setCardList(List<M_Card> cardList) {
        this.cardList = cardList;
    }

    public List<M_Card> getCards() {
        return cards;
    }

    public void setCards(List<M_Card> cards) {
        this.cards = cards;
    }
}
