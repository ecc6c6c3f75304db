// Stand-in for the call service's sign-in result (not served here).
package com.yzxtcp.data;

public class UcsReason {
}
