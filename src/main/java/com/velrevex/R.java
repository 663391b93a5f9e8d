package com.velrevex;

public final class R {
}
