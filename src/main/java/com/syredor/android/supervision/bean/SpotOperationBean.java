/*
 * Observable form model for one on-site evidence record, extending the data-binding
 * BaseObservable. The setters for protocolNo, protocolTotal and serviceCompanyName call
 * notifyPropertyChanged, so bound views refresh when those values change through the setters. The
 * other fields change silently. The image and video lists reuse the image entry type nested in
 * SpotOperationSBean, and SpotOperationSBean in turn holds a list of these records.
 */
package com.syredor.android.supervision.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;

public class SpotOperationBean extends BaseObservable {

    // 清运企业 id
    public String serviceCompanyId;
    /**
     * These bindable fields are public, so a direct assignment such as bean.protocolNo = "x" skips
     * notifyPropertyChanged, and bound views keep showing the old value until something else
     * triggers a refresh.
     */
    @Bindable
    public String protocolNo;//质证协议
    @Bindable
    public String protocolTotal;
    /**
     * Unlike photos and video, both entry lists start null, so callers must set them or null-check
     * before adding to them.
     */
    private List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> qzImgList;
    private List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> qzVideoList;
    @Bindable
    public String serviceCompanyName;//清运企业
    /**
     * Status is kept as a String starting at "0". Its setter fires no change notification.
     */
    private String status = "0";//质证状态 0 默认编辑状态   1 提交  2.复核通过   3.复核不通过
    /**
     * 拖车状态类型 1 为勘查事故现场质证 2 为清理事故现场质证
     * 3 为协议拖车质证 4 为协议拖车维修质证
     */
    private Integer qzType = 1;//质证类型
    /**
     * Both lists start empty rather than null. The setters replace the list reference, so a list
     * obtained earlier from the getter no longer reflects the bean after a set.
     */
    private List<String> photos = new ArrayList<>();
    private List<String> video = new ArrayList<>();
    /**
     * Copied once from qzType when the object is built, so it starts at 1. A later setQzType(3)
     * leaves eventType at 1, because the two fields are never linked again.
     */
    private Integer eventType = qzType;

    public List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> getQzImgList() {
        return qzImgList;
    }

    public void setQzImgList(List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> qzImgList) {
        this.qzImgList = qzImgList;
    }

    public List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> getQzVideoList() {
        return qzVideoList;
    }

    public void setQzVideoList(List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> qzVideoList) {
        this.qzVideoList = qzVideoList;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    @Bindable
    public String getProtocolNo() {
        return protocolNo;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
        // Passes a numeric property id to BaseObservable so that observers registered for that id
        // re-read this value. The update only reaches them if the id matches the one the binding
        // layout uses for this property.
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getProtocolTotal() {
        return protocolTotal;
    }

    public void setProtocolTotal(String protocolTotal) {
        this.protocolTotal = protocolTotal;
        notifyPropertyChanged(17);
    }

    public String getStatus() {
        return status;
    }

    /**
     * No change notification is sent here, nor from setQzType or setEventType, so views bound to
     * these values do not refresh on their own.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Bindable
    public String getServiceCompanyName() {
        return serviceCompanyName;
    }

    public void setServiceCompanyName(String serviceCompanyName) {
        this.serviceCompanyName = serviceCompanyName;
        notifyPropertyChanged(81);
    }

    public Integer getQzType() {
        return qzType;
    }

    public void setQzType(Integer qzType) {
        this.qzType = qzType;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }
}
