package com.fenlenix.smarthomeapp.page.device.control;

/**
 * 窗磁：与门磁相同的界面和命令（报警、电量、布防、撤防、消除报警）
 */
public class WindowMagnetismActivity extends GateMagnetismActivity {
}
