package com.dorrivex.xiaobl_android.entitys;

/**
 * The same /home/contact reply as Contact, under the name the home screen's parser uses.
 */
public class ContactUs extends Contact {
}
