/*
 * Lists three permission outcomes: granted, denied, or not found.
 */
package cn.fendalor.suerclinic.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
