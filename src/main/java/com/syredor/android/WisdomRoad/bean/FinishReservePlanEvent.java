package com.syredor.android.WisdomRoad.bean;

/** Posted when a plan was chosen on its detail screen: the plan list closes too. */
public class FinishReservePlanEvent {
}
