// Stand-in for the host framework's ExNode: where an error was caught.
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, PAY, EXIT
}
