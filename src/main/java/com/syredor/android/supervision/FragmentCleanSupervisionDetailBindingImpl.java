/*
 * Binds fragment_clean_supervision_detail to a QueryEventBymainIdBean passed to setData.
 * executeBindings walks Data to qzEvent to its event, person and cost entities and copies 32
 * string fields into EditTexts. It also attaches inverse listeners that write typed text back into
 * 25 of those fields. Changes are tracked in a 38-bit dirty mask that setData, the observable
 * callbacks in onFieldChange and invalidateAll all set. executeBindings consumes the mask under
 * the object lock and refreshes only the views whose mask matches. The five observed objects are
 * re-registered on each pass, so a replaced child entity gets the listener moved to it.
 */
package com.syredor.android.supervision;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_clean_supervision_detail. The event, person and cost entities of the case are
 * bound to their fields; the entries the user edits are bound both ways, so submit reads them back
 * from the bean. Slots 1 to 32 are the bound views, the rest are found by id.
 */
public class FragmentCleanSupervisionDetailBindingImpl extends FragmentCleanSupervisionDetailBinding  {

    /**
     * No included layout is bound as a nested binding, so the include table is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only views without a binding expression are listed. Their slots start at 33 because
     * mapBindings places the 32 expression views in slots 1 to 32 using their binding tags rather
     * than this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.add_video, 33);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.car_code, 34);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.carNumView, 35);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.container_top, 36);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.protocol_update_time, 37);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.radio, 38);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.radio1, 39);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.radio2, 40);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recy_rescue_car_number, 41);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recycle, 42);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recycle_video, 43);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rescue_car_number, 44);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.submit, 45);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_basePrice, 46);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_carCode, 47);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_locationDesc, 48);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_name, 49);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_phone, 50);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_protocolNo, 51);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_protocolTotal, 52);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_protocolUpdateTime, 53);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_rescueCarNumber, 54);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_rescueUnit, 55);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_rescuer, 56);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_supervisePhone, 57);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_supervisor, 58);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_supervisorContactPhone, 59);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_totalPrice, 60);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tvBtnAdd, 61);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_car_number, 62);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_road_pay_detail_add, 63);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener locationDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of locationDesc once setTextWatcher has attached it in
        // executeBindings. It reads the view's text as a String, so an empty field gives "" and
        // never null. It then walks mData to qzEvent to qzEventEntity and stores the text with
        // setLocationDesc. If any link is null, the edit is dropped silently and the view keeps
        // the typed text.
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzEventEntity.locationDesc
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationDesc);
            // mData is read once into a local, so the whole walk uses one bean even if mData is
            // replaced while the callback runs.
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzEventEntityDTO qzEventEntity = qzEvent.getQzEventEntity();
                    if (qzEventEntity != null) {
                        // If the entity's setter notifies this property, onChangeQzEventEntity
                        // marks flag 0x400, and the next pass calls setText with the same string.
                        // TextViewBindingAdapter.setText skips unchanged contents, which keeps
                        // typing from looping or moving the cursor.
                        qzEventEntity.setLocationDesc(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The editBarrierAmount view is two-way bound to additionalInfo on the event entity, the same
     * field executeBindings shows in it under flag 0x800. Edits go through setAdditionalInfo with
     * the same null checks as the locationDesc listener.
     */
    private androidx.databinding.InverseBindingListener editBarrierAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzEventEntity.additionalInfo
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editBarrierAmount);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzEventEntityDTO qzEventEntity = qzEvent.getQzEventEntity();
                    if (qzEventEntity != null) {
                        qzEventEntity.setAdditionalInfo(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This is the first of seven listeners on the associated-person entity. The walk branches at
     * qzEvent to getQzAssociatedPersonEntity. So a qzEvent that has an event entity but no person
     * entity keeps the typed name only in the view.
     */
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzAssociatedPersonEntity.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                    if (qzAssociatedPersonEntity != null) {
                        // Text is stored exactly as typed, with no trimming or validation on this
                        // path.
                        qzAssociatedPersonEntity.setName(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Phone text reaches setPhone unchanged: "12 34" with its space is stored as is, and no digit
     * or length check happens here.
     */
    private androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzAssociatedPersonEntity.phone
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                    if (qzAssociatedPersonEntity != null) {
                        qzAssociatedPersonEntity.setPhone(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This writes into the same person entity as name and phone. Each pass reads the entity fresh,
     * so an edit made here survives a refresh triggered by another field, because the bean now
     * holds the typed value.
     */
    private androidx.databinding.InverseBindingListener rescueUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzAssociatedPersonEntity.rescueUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(rescueUnit);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                    if (qzAssociatedPersonEntity != null) {
                        qzAssociatedPersonEntity.setRescueUnit(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Like the other listeners, this one reads mData when the edit happens, not when it is
     * attached. After setData swaps in a new bean, the same listener writes into the new bean
     * without being attached again.
     */
    private androidx.databinding.InverseBindingListener rescuerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzAssociatedPersonEntity.rescuer
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(rescuer);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                    if (qzAssociatedPersonEntity != null) {
                        qzAssociatedPersonEntity.setRescuer(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * supervisePhone and supervisorContactPhone are separate fields, each with its own view and
     * listener. Each listener calls only its own setter, so editing one never copies into the
     * other.
     */
    private androidx.databinding.InverseBindingListener supervisePhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzAssociatedPersonEntity.supervisePhone
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(supervisePhone);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                    if (qzAssociatedPersonEntity != null) {
                        qzAssociatedPersonEntity.setSupervisePhone(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * If the person entity is null when the user types, for example before setData has been
     * called, the supervisor text is lost without any error.
     */
    private androidx.databinding.InverseBindingListener supervisorandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzAssociatedPersonEntity.supervisor
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(supervisor);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                    if (qzAssociatedPersonEntity != null) {
                        qzAssociatedPersonEntity.setSupervisor(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This is the last person listener. Together with the two event listeners above, the nine
     * cover every person field but only two of the nine event fields. brainEventTitle,
     * incidentTime, locationRoadName, direction, locationDirCode, protocolNo and protocolTotal
     * flow from model to view only.
     */
    private androidx.databinding.InverseBindingListener supervisorContactPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzAssociatedPersonEntity.supervisorContactPhone
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(supervisorContactPhone);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                    if (qzAssociatedPersonEntity != null) {
                        qzAssociatedPersonEntity.setSupervisorContactPhone(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This is the first of sixteen cost listeners, all following mData to qzEvent to
     * qzCostDetailInputEntity. Prices are kept as Strings: whatever is typed, such as "12.5" or
     * "abc", is stored without parsing, and no numeric check happens on this path.
     */
    private androidx.databinding.InverseBindingListener basePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.basePrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(basePrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setBasePrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The distance shares the cost entity with the prices and is stored the same way, as raw text.
     */
    private androidx.databinding.InverseBindingListener dragDistanceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.dragDistance
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dragDistance);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setDragDistance(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Clearing the field stores "" rather than null, because getTextString returns the empty text.
     * A later refresh then shows "", and setText sees no change.
     */
    private androidx.databinding.InverseBindingListener dragPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.dragPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dragPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setDragPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The walk stops at the first null link. With mData set but qzEvent null, no cost edit reaches
     * a bean. The views keep their text until a pass refreshes them, and that pass clears them
     * because the read step leaves the values null.
     */
    private androidx.databinding.InverseBindingListener cranePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.cranePrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cranePrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setCranePrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The listener fires once per text change, so typing "250" one key at a time calls
     * setSlingPrice three times, with "2", "25" and "250".
     */
    private androidx.databinding.InverseBindingListener slingPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.slingPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(slingPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setSlingPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This runs on the main thread inside the EditText's text-change callback, so the bean setter
     * runs there too, once per edit.
     */
    private androidx.databinding.InverseBindingListener lighterPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.lighterPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lighterPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setLighterPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Its flag is 0x8000000. A notification for it refreshes only this view, because the mask
     * 0x2008000013 in executeBindings matches no other setText.
     */
    private androidx.databinding.InverseBindingListener truckTractorPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.truckTractorPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(truckTractorPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setTruckTractorPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This stores into cargoHandlingPrice, whose dirty flag is 0x10000000. A whole-object change
     * on the cost entity (flag 0x10) refreshes this view along with the other fifteen.
     */
    private androidx.databinding.InverseBindingListener cargoHandlingPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.cargoHandlingPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cargoHandlingPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setCargoHandlingPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This stores into manpowerPrice (flag 0x20000000). The text is kept as typed, including any
     * leading zeros such as "007".
     */
    private androidx.databinding.InverseBindingListener manpowerPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.manpowerPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(manpowerPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setManpowerPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * parkingGuardPrice is flag 0x40000000. Like every cost listener it leaves the other cost
     * fields untouched, so nothing here keeps the total in step.
     */
    private androidx.databinding.InverseBindingListener parkingGuardPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.parkingGuardPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(parkingGuardPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setParkingGuardPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * cargoCarePrice is flag 0x80000000, the last flag below bit 32. That is why the masks from
     * here on are long literals wider than 32 bits.
     */
    private androidx.databinding.InverseBindingListener cargoCarePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.cargoCarePrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cargoCarePrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setCargoCarePrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * tireChangePrice is flag 0x100000000. An edit here, if the setter notifies, rebinds only this
     * view, and the chain walk above it reruns.
     */
    private androidx.databinding.InverseBindingListener tireChangePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.tireChangePrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tireChangePrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setTireChangePrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * releaseBrakePrice is flag 0x200000000. It is handled exactly like the other price listeners.
     */
    private androidx.databinding.InverseBindingListener releaseBrakePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.releaseBrakePrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(releaseBrakePrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setReleaseBrakePrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * otherPrice is flag 0x400000000. It pairs with otherPriceDesc below, but each listener writes
     * only its own field.
     */
    private androidx.databinding.InverseBindingListener otherPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.otherPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otherPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setOtherPrice(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The description is free text on the cost entity (flag 0x800000000), stored the same way as
     * the prices.
     */
    private androidx.databinding.InverseBindingListener otherPriceDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.otherPriceDesc
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otherPriceDesc);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setOtherPriceDesc(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * totalPrice is editable in both directions, so a total typed by the user is stored as
     * entered. Nothing in this binding computes it from the other prices.
     */
    private androidx.databinding.InverseBindingListener totalPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzCostDetailInputEntity.totalPrice
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(totalPrice);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = Data.getQzEvent();
                if (qzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                    if (qzCostDetailInputEntity != null) {
                        qzCostDetailInputEntity.setTotalPrice(callbackArg_0);
                    }
                }
            }
        }
    };

    public FragmentCleanSupervisionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout uses 64 binding slots: slot 0 for the root RelativeLayout, 1 to 32 for the
        // views with expressions, and 33 to 63 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private FragmentCleanSupervisionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields. It matches cases 0 to 4 in onFieldChange
        // and the updateRegistration indexes in setData and executeBindings. The views follow the
        // base class's declared order, not slot order; the second argument, for example, is slot
        // 17.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[34]
            , (com.syredor.android.supervision.carnumkey.CarNumView) bindings[35]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[37]
            , (android.widget.RadioGroup) bindings[38]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.RadioButton) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.EditText) bindings[29]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[45]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[28]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            );
        // Bound views carry a placeholder tag that mapBindings uses to find them. It is cleared on
        // each of the 32 so the views' plain tag is free again.
        this.basePrice.setTag(null);
        this.cargoCarePrice.setTag(null);
        this.cargoHandlingPrice.setTag(null);
        this.cranePrice.setTag(null);
        this.dragDistance.setTag(null);
        this.dragPrice.setTag(null);
        this.editBarrierAmount.setTag(null);
        this.editDirection.setTag(null);
        this.editHighway.setTag(null);
        this.editId.setTag(null);
        this.editRoadNumber.setTag(null);
        this.editTime.setTag(null);
        this.lighterPrice.setTag(null);
        this.locationDesc.setTag(null);
        this.manpowerPrice.setTag(null);
        // The root is slot 0 and has no field in the base class, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.otherPrice.setTag(null);
        this.otherPriceDesc.setTag(null);
        this.parkingGuardPrice.setTag(null);
        this.phone.setTag(null);
        this.protocolNo.setTag(null);
        this.protocolTotal.setTag(null);
        this.releaseBrakePrice.setTag(null);
        this.rescueUnit.setTag(null);
        this.rescuer.setTag(null);
        this.slingPrice.setTag(null);
        this.supervisePhone.setTag(null);
        this.supervisor.setTag(null);
        this.supervisorContactPhone.setTag(null);
        this.tireChangePrice.setTag(null);
        this.totalPrice.setTag(null);
        this.truckTractorPrice.setTag(null);
        setRootTag(root);
        // This leaves only bit 37 pending, so the first pass both fills every view and attaches
        // the 25 inverse listeners.
        invalidateAll();
    }

    /**
     * This overwrites the mask with bit 37 alone rather than adding to it. Every read and set mask
     * in executeBindings includes 0x2000000000, so this one bit refreshes all 32 views and also
     * attaches the watchers. setData's bit 0x1 refreshes the same views but leaves the watchers
     * alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 is the variable id this binding routes to setData. A value of another type throws
        // ClassCastException at the cast.
        if (58 == variableId) {
            setData((com.syredor.android.supervision.bean.QueryEventBymainIdBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bean that every view and listener reads from. A null bean is allowed; the next
     * pass then passes null to all 32 setText calls, which clears the views.
     */
    public void setData(@Nullable com.syredor.android.supervision.bean.QueryEventBymainIdBean Data) {
        // Registration runs before mData changes, so the change listener moves from the old bean
        // to the new one. Passing null only removes it.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Every read mask includes 0x1, so all 32 views refresh on the next pass. The watchers
            // are not reattached, since bit 37 stays clear.
            mDirtyFlags |= 0x1L;
        }
        // This lets observers of this binding see the new bean, then schedules executeBindings.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.syredor.android.supervision.bean.QueryEventBymainIdBean) object, fieldId);
            case 1 :
                return onChangeQzEvent((com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO) object, fieldId);
            case 2 :
                return onChangeQzEventEntity((com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzEventEntityDTO) object, fieldId);
            case 3 :
                return onChangeQzAssociatedPersonEntity((com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO) object, fieldId);
            case 4 :
                return onChangeQzCostDetailInputEntity((com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which data binding uses for a whole-object change, is handled for the bean.
     * Any single-property change returns false and schedules nothing, because the views depend on
     * the bean only through qzEvent.
     */
    private boolean onChangeData(com.syredor.android.supervision.bean.QueryEventBymainIdBean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on qzEvent sets 0x2, which is in every view mask. All 32 views then
     * refresh, and the three child entities are read and registered again, so a replaced entity is
     * picked up.
     */
    private boolean onChangeQzEvent(com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO QzEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x4 and refreshes all nine event views. Each other listed id sets one flag
     * from 0x20 to 0x2000 and refreshes one view. For example, id 7 sets 0x20, which only the mask
     * 0x2000000027 tests, so only editId is reset. Ids not listed return false.
     */
    private boolean onChangeQzEventEntity(com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzEventEntityDTO QzEventEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQzAssociatedPersonEntity(com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO QzAssociatedPersonEntity, int fieldId) {
        // The person entity uses the same scheme. Id 0 sets 0x8, which reaches all seven person
        // views, and each listed id sets one flag from 0x4000 to 0x100000 for a single view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQzCostDetailInputEntity(com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO QzCostDetailInputEntity, int fieldId) {
        // For the cost entity, id 0 sets 0x10 for all sixteen cost views. Each listed id sets one
        // flag from 0x200000 up to 0x1000000000, the highest property flag, which leaves only bit
        // 37 above it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being set stays in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null, so any break in the chain, such as a null qzEvent, reaches
        // setText as null and clears the matching views.
        com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO qzEvent = null;
        com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzEventEntityDTO qzEventEntity = null;
        com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzAssociatedPersonEntityDTO qzAssociatedPersonEntity = null;
        com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzCostDetailInputEntityDTO qzCostDetailInputEntity = null;
        java.lang.String qzEventEntityBrainEventTitle = null;
        java.lang.String qzEventEntityIncidentTime = null;
        java.lang.String qzEventEntityLocationRoadName = null;
        java.lang.String qzEventEntityDirection = null;
        java.lang.String qzEventEntityLocationDirCode = null;
        java.lang.String qzEventEntityLocationDesc = null;
        java.lang.String qzEventEntityAdditionalInfo = null;
        java.lang.String qzEventEntityProtocolNo = null;
        java.lang.String qzEventEntityProtocolTotal = null;
        java.lang.String qzAssociatedPersonEntityName = null;
        java.lang.String qzAssociatedPersonEntityPhone = null;
        java.lang.String qzAssociatedPersonEntityRescueUnit = null;
        java.lang.String qzAssociatedPersonEntityRescuer = null;
        java.lang.String qzAssociatedPersonEntitySupervisePhone = null;
        java.lang.String qzAssociatedPersonEntitySupervisor = null;
        java.lang.String qzAssociatedPersonEntitySupervisorContactPhone = null;
        java.lang.String qzCostDetailInputEntityBasePrice = null;
        java.lang.String qzCostDetailInputEntityDragDistance = null;
        java.lang.String qzCostDetailInputEntityDragPrice = null;
        java.lang.String qzCostDetailInputEntityCranePrice = null;
        java.lang.String qzCostDetailInputEntitySlingPrice = null;
        java.lang.String qzCostDetailInputEntityLighterPrice = null;
        java.lang.String qzCostDetailInputEntityTruckTractorPrice = null;
        java.lang.String qzCostDetailInputEntityCargoHandlingPrice = null;
        java.lang.String qzCostDetailInputEntityManpowerPrice = null;
        java.lang.String qzCostDetailInputEntityParkingGuardPrice = null;
        java.lang.String qzCostDetailInputEntityCargoCarePrice = null;
        java.lang.String qzCostDetailInputEntityTireChangePrice = null;
        java.lang.String qzCostDetailInputEntityReleaseBrakePrice = null;
        java.lang.String qzCostDetailInputEntityOtherPrice = null;
        java.lang.String qzCostDetailInputEntityOtherPriceDesc = null;
        java.lang.String qzCostDetailInputEntityTotalPrice = null;
        // mData is read once here; a setData during this pass takes effect on the next one.
        com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;

        // 0x3fffffffff covers bits 0 to 37, so any dirty bit at all reruns the chain walk below.
        if ((dirtyFlags & 0x3fffffffffL) != 0) {

                if (Data != null) {
                    // read Data.qzEvent
                    qzEvent = Data.getQzEvent();
                }
                // Registrations are refreshed on every pass. Passing the current object moves the
                // listener if the object changed, and passing null detaches it, so local ids 1 to
                // 4 track the objects the views are about to be filled from.
                updateRegistration(1, qzEvent);

                if (qzEvent != null) {
                    // read Data.qzEvent.qzEventEntity
                    qzEventEntity = qzEvent.getQzEventEntity();
                }
                // The event entity is registered as local id 2 even when null, which removes any
                // listener left on a previous entity.
                updateRegistration(2, qzEventEntity);

                if (qzEvent != null) {
                    // read Data.qzEvent.qzAssociatedPersonEntity
                    qzAssociatedPersonEntity = qzEvent.getQzAssociatedPersonEntity();
                }
                // The person entity is registered as local id 3, read from the same qzEvent as the
                // other two entities.
                updateRegistration(3, qzAssociatedPersonEntity);

                if (qzEvent != null) {
                    // read Data.qzEvent.qzCostDetailInputEntity
                    qzCostDetailInputEntity = qzEvent.getQzCostDetailInputEntity();
                }
                // The cost entity is registered as local id 4, the last of the five ids passed to
                // the constructor.
                updateRegistration(4, qzCostDetailInputEntity);
            // This is an example read mask: 0x2000000027 is bit 37, plus flag 0x20 for
            // brainEventTitle, plus 0x7 for the bean, qzEvent and the event entity. Any one of
            // those bits re-reads the title.
            if ((dirtyFlags & 0x2000000027L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.brainEventTitle
                        qzEventEntityBrainEventTitle = qzEventEntity.getBrainEventTitle();
                    }
            }
            if ((dirtyFlags & 0x2000000047L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.incidentTime
                        qzEventEntityIncidentTime = qzEventEntity.getIncidentTime();
                    }
            }
            if ((dirtyFlags & 0x2000000087L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.locationRoadName
                        qzEventEntityLocationRoadName = qzEventEntity.getLocationRoadName();
                    }
            }
            if ((dirtyFlags & 0x2000000107L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.direction
                        qzEventEntityDirection = qzEventEntity.getDirection();
                    }
            }
            if ((dirtyFlags & 0x2000000207L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.locationDirCode
                        qzEventEntityLocationDirCode = qzEventEntity.getLocationDirCode();
                    }
            }
            if ((dirtyFlags & 0x2000000407L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.locationDesc
                        qzEventEntityLocationDesc = qzEventEntity.getLocationDesc();
                    }
            }
            if ((dirtyFlags & 0x2000000807L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.additionalInfo
                        qzEventEntityAdditionalInfo = qzEventEntity.getAdditionalInfo();
                    }
            }
            if ((dirtyFlags & 0x2000001007L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.protocolNo
                        qzEventEntityProtocolNo = qzEventEntity.getProtocolNo();
                    }
            }
            if ((dirtyFlags & 0x2000002007L) != 0) {

                    if (qzEventEntity != null) {
                        // read Data.qzEvent.qzEventEntity.protocolTotal
                        qzEventEntityProtocolTotal = qzEventEntity.getProtocolTotal();
                    }
            }
            // Person masks end in 0xb (bean 0x1, qzEvent 0x2, person entity 0x8) and leave out
            // 0x4, so a whole-object change on the event entity does not touch the person views.
            if ((dirtyFlags & 0x200000400bL) != 0) {

                    if (qzAssociatedPersonEntity != null) {
                        // read Data.qzEvent.qzAssociatedPersonEntity.name
                        qzAssociatedPersonEntityName = qzAssociatedPersonEntity.getName();
                    }
            }
            if ((dirtyFlags & 0x200000800bL) != 0) {

                    if (qzAssociatedPersonEntity != null) {
                        // read Data.qzEvent.qzAssociatedPersonEntity.phone
                        qzAssociatedPersonEntityPhone = qzAssociatedPersonEntity.getPhone();
                    }
            }
            if ((dirtyFlags & 0x200001000bL) != 0) {

                    if (qzAssociatedPersonEntity != null) {
                        // read Data.qzEvent.qzAssociatedPersonEntity.rescueUnit
                        qzAssociatedPersonEntityRescueUnit = qzAssociatedPersonEntity.getRescueUnit();
                    }
            }
            if ((dirtyFlags & 0x200002000bL) != 0) {

                    if (qzAssociatedPersonEntity != null) {
                        // read Data.qzEvent.qzAssociatedPersonEntity.rescuer
                        qzAssociatedPersonEntityRescuer = qzAssociatedPersonEntity.getRescuer();
                    }
            }
            if ((dirtyFlags & 0x200004000bL) != 0) {

                    if (qzAssociatedPersonEntity != null) {
                        // read Data.qzEvent.qzAssociatedPersonEntity.supervisePhone
                        qzAssociatedPersonEntitySupervisePhone = qzAssociatedPersonEntity.getSupervisePhone();
                    }
            }
            if ((dirtyFlags & 0x200008000bL) != 0) {

                    if (qzAssociatedPersonEntity != null) {
                        // read Data.qzEvent.qzAssociatedPersonEntity.supervisor
                        qzAssociatedPersonEntitySupervisor = qzAssociatedPersonEntity.getSupervisor();
                    }
            }
            if ((dirtyFlags & 0x200010000bL) != 0) {

                    if (qzAssociatedPersonEntity != null) {
                        // read Data.qzEvent.qzAssociatedPersonEntity.supervisorContactPhone
                        qzAssociatedPersonEntitySupervisorContactPhone = qzAssociatedPersonEntity.getSupervisorContactPhone();
                    }
            }
            // Cost masks end in 0x13 (bean 0x1, qzEvent 0x2, cost entity 0x10) plus one property
            // flag and bit 37.
            if ((dirtyFlags & 0x2000200013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.basePrice
                        qzCostDetailInputEntityBasePrice = qzCostDetailInputEntity.getBasePrice();
                    }
            }
            if ((dirtyFlags & 0x2000400013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.dragDistance
                        qzCostDetailInputEntityDragDistance = qzCostDetailInputEntity.getDragDistance();
                    }
            }
            if ((dirtyFlags & 0x2000800013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.dragPrice
                        qzCostDetailInputEntityDragPrice = qzCostDetailInputEntity.getDragPrice();
                    }
            }
            if ((dirtyFlags & 0x2001000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.cranePrice
                        qzCostDetailInputEntityCranePrice = qzCostDetailInputEntity.getCranePrice();
                    }
            }
            if ((dirtyFlags & 0x2002000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.slingPrice
                        qzCostDetailInputEntitySlingPrice = qzCostDetailInputEntity.getSlingPrice();
                    }
            }
            if ((dirtyFlags & 0x2004000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.lighterPrice
                        qzCostDetailInputEntityLighterPrice = qzCostDetailInputEntity.getLighterPrice();
                    }
            }
            if ((dirtyFlags & 0x2008000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.truckTractorPrice
                        qzCostDetailInputEntityTruckTractorPrice = qzCostDetailInputEntity.getTruckTractorPrice();
                    }
            }
            if ((dirtyFlags & 0x2010000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.cargoHandlingPrice
                        qzCostDetailInputEntityCargoHandlingPrice = qzCostDetailInputEntity.getCargoHandlingPrice();
                    }
            }
            if ((dirtyFlags & 0x2020000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.manpowerPrice
                        qzCostDetailInputEntityManpowerPrice = qzCostDetailInputEntity.getManpowerPrice();
                    }
            }
            if ((dirtyFlags & 0x2040000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.parkingGuardPrice
                        qzCostDetailInputEntityParkingGuardPrice = qzCostDetailInputEntity.getParkingGuardPrice();
                    }
            }
            if ((dirtyFlags & 0x2080000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.cargoCarePrice
                        qzCostDetailInputEntityCargoCarePrice = qzCostDetailInputEntity.getCargoCarePrice();
                    }
            }
            if ((dirtyFlags & 0x2100000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.tireChangePrice
                        qzCostDetailInputEntityTireChangePrice = qzCostDetailInputEntity.getTireChangePrice();
                    }
            }
            if ((dirtyFlags & 0x2200000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.releaseBrakePrice
                        qzCostDetailInputEntityReleaseBrakePrice = qzCostDetailInputEntity.getReleaseBrakePrice();
                    }
            }
            if ((dirtyFlags & 0x2400000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.otherPrice
                        qzCostDetailInputEntityOtherPrice = qzCostDetailInputEntity.getOtherPrice();
                    }
            }
            if ((dirtyFlags & 0x2800000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.otherPriceDesc
                        qzCostDetailInputEntityOtherPriceDesc = qzCostDetailInputEntity.getOtherPriceDesc();
                    }
            }
            // totalPrice is read like any other cost field, from flag 0x1000000000. Nothing in
            // this pass derives it from the other prices.
            if ((dirtyFlags & 0x3000000013L) != 0) {

                    if (qzCostDetailInputEntity != null) {
                        // read Data.qzEvent.qzCostDetailInputEntity.totalPrice
                        qzCostDetailInputEntityTotalPrice = qzCostDetailInputEntity.getTotalPrice();
                    }
            }
        }
        // In the second phase, each setText uses the same mask as its read above, so a value is
        // written only when it was just read. These calls run before the watchers are attached
        // below, so on the first pass they do not echo back into the bean.
        if ((dirtyFlags & 0x2000000027L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editId, qzEventEntityBrainEventTitle);
        }
        if ((dirtyFlags & 0x2000000047L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTime, qzEventEntityIncidentTime);
        }
        if ((dirtyFlags & 0x2000000087L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editHighway, qzEventEntityLocationRoadName);
        }
        if ((dirtyFlags & 0x2000000107L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDirection, qzEventEntityDirection);
        }
        if ((dirtyFlags & 0x2000000207L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editRoadNumber, qzEventEntityLocationDirCode);
        }
        if ((dirtyFlags & 0x2000000407L) != 0) {

            // locationDesc is two-way. Once its watcher is attached, a later setText that changes
            // its text fires the listener, which writes the shown text back into the entity. For
            // example, a null locationDesc shown over "km 12" clears the view and the listener
            // stores "".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationDesc, qzEventEntityLocationDesc);
        }
        if ((dirtyFlags & 0x2000000807L) != 0) {

            // editBarrierAmount displays additionalInfo, the same field its listener writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editBarrierAmount, qzEventEntityAdditionalInfo);
        }
        if ((dirtyFlags & 0x2000001007L) != 0) {

            // protocolNo and protocolTotal, like the five event views above locationDesc, get no
            // watcher. An edit in them is not stored and is overwritten by the bean value the next
            // time this mask matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.protocolNo, qzEventEntityProtocolNo);
        }
        if ((dirtyFlags & 0x2000002007L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.protocolTotal, qzEventEntityProtocolTotal);
        }
        if ((dirtyFlags & 0x200000400bL) != 0) {

            // From here the seven person views follow, all two-way, each guarded by its 0xb-ending
            // mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, qzAssociatedPersonEntityName);
        }
        if ((dirtyFlags & 0x200000800bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, qzAssociatedPersonEntityPhone);
        }
        if ((dirtyFlags & 0x200001000bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rescueUnit, qzAssociatedPersonEntityRescueUnit);
        }
        if ((dirtyFlags & 0x200002000bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rescuer, qzAssociatedPersonEntityRescuer);
        }
        if ((dirtyFlags & 0x200004000bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supervisePhone, qzAssociatedPersonEntitySupervisePhone);
        }
        if ((dirtyFlags & 0x200008000bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supervisor, qzAssociatedPersonEntitySupervisor);
        }
        if ((dirtyFlags & 0x200010000bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supervisorContactPhone, qzAssociatedPersonEntitySupervisorContactPhone);
        }
        if ((dirtyFlags & 0x2000200013L) != 0) {

            // The sixteen cost views follow, all two-way, each guarded by its 0x13-ending mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basePrice, qzCostDetailInputEntityBasePrice);
        }
        if ((dirtyFlags & 0x2000400013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dragDistance, qzCostDetailInputEntityDragDistance);
        }
        if ((dirtyFlags & 0x2000800013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dragPrice, qzCostDetailInputEntityDragPrice);
        }
        if ((dirtyFlags & 0x2001000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cranePrice, qzCostDetailInputEntityCranePrice);
        }
        if ((dirtyFlags & 0x2002000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slingPrice, qzCostDetailInputEntitySlingPrice);
        }
        if ((dirtyFlags & 0x2004000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lighterPrice, qzCostDetailInputEntityLighterPrice);
        }
        if ((dirtyFlags & 0x2008000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.truckTractorPrice, qzCostDetailInputEntityTruckTractorPrice);
        }
        if ((dirtyFlags & 0x2010000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cargoHandlingPrice, qzCostDetailInputEntityCargoHandlingPrice);
        }
        if ((dirtyFlags & 0x2020000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manpowerPrice, qzCostDetailInputEntityManpowerPrice);
        }
        if ((dirtyFlags & 0x2040000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingGuardPrice, qzCostDetailInputEntityParkingGuardPrice);
        }
        if ((dirtyFlags & 0x2080000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cargoCarePrice, qzCostDetailInputEntityCargoCarePrice);
        }
        if ((dirtyFlags & 0x2100000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tireChangePrice, qzCostDetailInputEntityTireChangePrice);
        }
        if ((dirtyFlags & 0x2200000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.releaseBrakePrice, qzCostDetailInputEntityReleaseBrakePrice);
        }
        if ((dirtyFlags & 0x2400000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherPrice, qzCostDetailInputEntityOtherPrice);
        }
        if ((dirtyFlags & 0x2800000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherPriceDesc, qzCostDetailInputEntityOtherPriceDesc);
        }
        if ((dirtyFlags & 0x3000000013L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, qzCostDetailInputEntityTotalPrice);
        }
        // Within this class only invalidateAll sets bit 37, so the 25 watchers are attached on the
        // first pass and again after each invalidateAll, not after setData or field changes.
        if ((dirtyFlags & 0x2000000000L) != 0) {

            // The before, on and after callbacks are null, and only the inverse listener is
            // passed; setTextWatcher wraps it in a TextWatcher that calls onChange on each text
            // change. The watcher is tracked on the view, and the previous one is removed before a
            // new one is added, so repeated invalidateAll calls do not stack listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editBarrierAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editBarrierAmountandroidTextAttrChanged);
            // The seven person listeners are attached in the same field order as their setText
            // calls above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rescueUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rescueUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rescuer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rescuerandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.supervisePhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, supervisePhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.supervisor, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, supervisorandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.supervisorContactPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, supervisorContactPhoneandroidTextAttrChanged);
            // The sixteen cost listeners are attached last, from basePrice through totalPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.basePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, basePriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dragDistance, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dragDistanceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dragPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dragPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cranePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cranePriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.slingPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, slingPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lighterPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lighterPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.truckTractorPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, truckTractorPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cargoHandlingPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cargoHandlingPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.manpowerPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, manpowerPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.parkingGuardPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, parkingGuardPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cargoCarePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cargoCarePriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tireChangePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tireChangePriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.releaseBrakePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, releaseBrakePriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otherPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, otherPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otherPriceDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, otherPriceDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.totalPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, totalPriceandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data
        flag 1 (0x2L): Data.qzEvent
        flag 2 (0x4L): Data.qzEvent.qzEventEntity
        flag 3 (0x8L): Data.qzEvent.qzAssociatedPersonEntity
        flag 4 (0x10L): Data.qzEvent.qzCostDetailInputEntity
        flag 5 (0x20L): Data.qzEvent.qzEventEntity.brainEventTitle
        flag 6 (0x40L): Data.qzEvent.qzEventEntity.incidentTime
        flag 7 (0x80L): Data.qzEvent.qzEventEntity.locationRoadName
        flag 8 (0x100L): Data.qzEvent.qzEventEntity.direction
        flag 9 (0x200L): Data.qzEvent.qzEventEntity.locationDirCode
        flag 10 (0x400L): Data.qzEvent.qzEventEntity.locationDesc
        flag 11 (0x800L): Data.qzEvent.qzEventEntity.additionalInfo
        flag 12 (0x1000L): Data.qzEvent.qzEventEntity.protocolNo
        flag 13 (0x2000L): Data.qzEvent.qzEventEntity.protocolTotal
        flag 14 (0x4000L): Data.qzEvent.qzAssociatedPersonEntity.name
        flag 15 (0x8000L): Data.qzEvent.qzAssociatedPersonEntity.phone
        flag 16 (0x10000L): Data.qzEvent.qzAssociatedPersonEntity.rescueUnit
        flag 17 (0x20000L): Data.qzEvent.qzAssociatedPersonEntity.rescuer
        flag 18 (0x40000L): Data.qzEvent.qzAssociatedPersonEntity.supervisePhone
        flag 19 (0x80000L): Data.qzEvent.qzAssociatedPersonEntity.supervisor
        flag 20 (0x100000L): Data.qzEvent.qzAssociatedPersonEntity.supervisorContactPhone
        flag 21 (0x200000L): Data.qzEvent.qzCostDetailInputEntity.basePrice
        flag 22 (0x400000L): Data.qzEvent.qzCostDetailInputEntity.dragDistance
        flag 23 (0x800000L): Data.qzEvent.qzCostDetailInputEntity.dragPrice
        flag 24 (0x1000000L): Data.qzEvent.qzCostDetailInputEntity.cranePrice
        flag 25 (0x2000000L): Data.qzEvent.qzCostDetailInputEntity.slingPrice
        flag 26 (0x4000000L): Data.qzEvent.qzCostDetailInputEntity.lighterPrice
        flag 27 (0x8000000L): Data.qzEvent.qzCostDetailInputEntity.truckTractorPrice
        flag 28 (0x10000000L): Data.qzEvent.qzCostDetailInputEntity.cargoHandlingPrice
        flag 29 (0x20000000L): Data.qzEvent.qzCostDetailInputEntity.manpowerPrice
        flag 30 (0x40000000L): Data.qzEvent.qzCostDetailInputEntity.parkingGuardPrice
        flag 31 (0x80000000L): Data.qzEvent.qzCostDetailInputEntity.cargoCarePrice
        flag 32 (0x100000000L): Data.qzEvent.qzCostDetailInputEntity.tireChangePrice
        flag 33 (0x200000000L): Data.qzEvent.qzCostDetailInputEntity.releaseBrakePrice
        flag 34 (0x400000000L): Data.qzEvent.qzCostDetailInputEntity.otherPrice
        flag 35 (0x800000000L): Data.qzEvent.qzCostDetailInputEntity.otherPriceDesc
        flag 36 (0x1000000000L): Data.qzEvent.qzCostDetailInputEntity.totalPrice
        flag 37 (0x2000000000L): text watchers
    flag mapping end*/
}
