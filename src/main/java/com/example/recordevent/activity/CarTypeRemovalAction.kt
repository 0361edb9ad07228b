/*
 * When a car type option is removed, drops its code from the activity's car list.
 */
package com.example.recordevent.activity

class CarTypeRemovalAction(val options:List<DictEntity>?,val activity:RecordControlActivity) :(String,String?)->Unit{

    override fun invoke(text:String,key:String?) {
        // Throws NoSuchElementException if options is non-null but no entry's dictId equals key;
        // null options give a null code.
        val removeCarType = options?.first { it.dictId == key }?.code
        activity.info.carList?.remove(removeCarType)
    }
}
