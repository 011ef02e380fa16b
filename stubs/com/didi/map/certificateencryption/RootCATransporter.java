// Stand-in for the map network SDK's root-CA transporter that MapApi's @RpcTransport names; the
// RPC stand-in opens no connections.
package com.didi.map.certificateencryption;

public class RootCATransporter {
}
