package com.ra.elinker.vo;

/** An order request of the shop pages (the screens hold one; nothing of it is read yet). */
public class OrderRequest {
}
