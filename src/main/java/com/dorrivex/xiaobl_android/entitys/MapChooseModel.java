package com.dorrivex.xiaobl_android.entitys;

/**
 * The place picked on the map. ErrandsActivity only declares a field of this type and reads the
 * pick from the result extras instead, so it has no members.
 */
public class MapChooseModel {
}
