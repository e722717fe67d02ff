package cn.fendalor.suerclinic.entity;

/**
 * 注册 / 找回密码页面持有的用户
 */
public class User {
}
