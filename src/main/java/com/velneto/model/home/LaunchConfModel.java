package com.velneto.model.home;

import java.io.Serializable;

/**
 * Launch configuration; cached as it comes, no caller reads its fields.
 */
public class LaunchConfModel implements Serializable {
}
