/*
 * Holds one invoice's title, tax number, type, content, mailing details, amount and issue status
 * as serializable fields. Every accessor returns or stores the value unchanged, with no
 * validation. Type and status are plain ints, so an unset object reads 0 for both.
 */
package com.galremex.drive.model;

import java.io.Serializable;

/**
 * 发票
 */
public class M_Invoices implements Serializable {
    private String InvoicesTitle;/*发票抬头*/
    private String TaxPayerNumber;/*纳税人识别号*/
    /**
     * Stored as a raw int; the default 0 is not one of the two listed types, and nothing here
     * rejects other values.
     */
    private int InvoiceType;/*发票类型：1增值税电子发票；2增值税纸质发票；*/
    private String InvoicesMOID;/*ID*/
    private String InvoiceContent;/*发票内容*/
    private String SYS_Created;/*创建时间*/
    private String AddresseeName;/*收件人名字*/
    private String AddresseePhone;/*收件人手机号*/
    private String ShippingType;/*快递方式*/
    private String MailingNumber;/*邮寄单号*/
    /**
     * Stored as a double exactly as set; this class does no rounding.
     */
    private double InvoiceValue; /*	发票金额 */
    /**
     * A new object reads 0 here, which falls under the not-issued case until a status is set.
     */
    private int InvoiceStatus;/*发票是否开具 3表示已开具，4表示撤销，其他表示未开具*/
    private String MerchantNum;/*卡商编码*/
    private String Address;

    public String getInvoicesMOID() {
        return InvoicesMOID;
    }

    public void setInvoicesMOID(String invoicesMOID) {
        InvoicesMOID = invoicesMOID;
    }

    public String getInvoicesTitle() {
        return InvoicesTitle;
    }

    public void setInvoicesTitle(String invoicesTitle) {
        InvoicesTitle = invoicesTitle;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }

    public String getTaxPayerNumber() {
        return TaxPayerNumber;
    }

    public void setTaxPayerNumber(String taxPayerNumber) {
        TaxPayerNumber = taxPayerNumber;
    }

    public String getInvoiceContent() {
        return InvoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        InvoiceContent = invoiceContent;
    }

    public String getSYS_Created() {
        return SYS_Created;
    }

    public void setSYS_Created(String SYS_Created) {
        // this. is required because the parameter has the field's own name, SYS_Created.
        this.SYS_Created = SYS_Created;
    }

    public String getAddresseeName() {
        return AddresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        AddresseeName = addresseeName;
    }

    public String getAddresseePhone() {
        return AddresseePhone;
    }

    public void setAddresseePhone(String addresseePhone) {
        AddresseePhone = addresseePhone;
    }

    public String getShippingType() {
        return ShippingType;
    }

    public void setShippingType(String shippingType) {
        ShippingType = shippingType;
    }

    public String getMailingNumber() {
        return MailingNumber;
    }

    public void setMailingNumber(String mailingNumber) {
        MailingNumber = mailingNumber;
    }

    public double getInvoiceValue() {
        return InvoiceValue;
    }

    public void setInvoiceValue(double invoiceValue) {
        InvoiceValue = invoiceValue;
    }

    public int getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }

    public String getMerchantNum() {
        return MerchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        MerchantNum = merchantNum;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
