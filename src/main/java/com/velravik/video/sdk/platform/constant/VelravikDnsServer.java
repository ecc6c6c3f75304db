/*
 * Holds the DNS query service endpoints by region, each an HTTPS address exposed through
 * getServer. There is no lookup from an address back to its region.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * dns服务器
 */
public enum VelravikDnsServer {
    MAIN("https://app-dns.vendor.example/query"),
    HK("https://app-dns-hk.vendor.example/query"),
    US("https://app-dns-us1.vendor.example/query"),
    EU("https://app-dns-us1.vendor.example/query"),
    SZ("https://app-dns-sz.vendor.example/query");
    
    private String server;
    VelravikDnsServer(String server){
        this.server = server;
    }
    
    public String getServer(){
        return server;
    }
}
