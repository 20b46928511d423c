/*
 * Groups small event classes; those without fields are signals told apart only by their type,
 * while two carry a payload. Classes nested in an interface are implicitly public and static, so
 * each can be created without an outer instance.
 */
package com.dorrivex.xiaobl_android.utils;

import com.dorrivex.xiaobl_android.entitys.Address;

public interface EventUtils {

    public  class SubscribeDestroyEvent{

    }

    public  class SettlementTakeDestroyEvent{

    }

    public class SettlementDestroyEvent{
        String data;
        public SettlementDestroyEvent(String data){
            this.data = data;
        }

        public String getData(){
            return data;
        }
    }
    public class PayEvent{

    }

    public class MyReceivingEvent{
        Address address;
        public MyReceivingEvent(Address data){
            this.address = data;
        }

        public Address getAddress(){
            return address;
        }
    }

    public class MyReceivingAddressEvent{

    }

    public class MyReceivingNull{

    }

    public class ErrandDetaileEvent{

    }
}
