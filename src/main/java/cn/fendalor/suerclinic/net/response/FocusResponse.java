/*
 * Holds the focus or unfocus reply body as one data string.
 */
package cn.fendalor.suerclinic.net.response;

/**
 * 关注 / 取消关注（focus）的返回
 */
public class FocusResponse {

    private String data;
}
