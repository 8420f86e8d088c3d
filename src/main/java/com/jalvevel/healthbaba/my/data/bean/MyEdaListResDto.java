package com.jalvevel.healthbaba.my.data.bean;

/**
 * An EDA item of the private-letter list.
 */
public class MyEdaListResDto {
}
