package com.ra.elinker.vo;

/** The data a shop page hands over (the screens hold one; nothing of it is read yet). */
public class Data {
}
