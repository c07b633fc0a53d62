package org.telegram.tgnet;

import org.telegram.messenger.SrpCheck;
import org.telegram.tgnet.tl.TL_account;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Stand-in for the server's two-step password store, which can't be had here. It keeps the SRP
 * verifier of one password under random salts in the 2048-bit group of RFC 3526 (g = 2), answers
 * account.getPassword (register `answer` for it) with a fresh server value B, and checks a client's
 * InputCheckPasswordSRP against it.
 */
public final class PasswordServer {

    private static final BigInteger P = new BigInteger("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74"
            + "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9"
            + "A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A"
            + "69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E46"
            + "2E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA0510"
            + "15728E5A8AACAA68FFFFFFFFFFFFFFFF", 16);
    private static final BigInteger G = BigInteger.valueOf(2);

    private final SecureRandom random = new SecureRandom();
    private final TLRPC.TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow algo = new TLRPC.TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow();
    private final BigInteger verifier;
    private BigInteger b;
    private byte[] B;
    private long srpId;

    public PasswordServer(String password) {
        algo.salt1 = new byte[40];
        algo.salt2 = new byte[16];
        random.nextBytes(algo.salt1);
        random.nextBytes(algo.salt2);
        algo.g = 2;
        algo.p = SrpCheck.pad(P);
        verifier = G.modPow(new BigInteger(1, SrpCheck.passwordHash(password.getBytes(StandardCharsets.UTF_8), algo)), P);
    }

    /** The password parameters with a new B = k * v + g^b mod p under a new srp_id. */
    public synchronized TLObject answer(TLObject request) {
        b = new BigInteger(2048, random);
        BigInteger k = new BigInteger(1, SrpCheck.sha256(SrpCheck.pad(P), SrpCheck.pad(G)));
        B = SrpCheck.pad(k.multiply(verifier).add(G.modPow(b, P)).mod(P));
        srpId = random.nextLong();
        TL_account.Password password = new TL_account.Password();
        password.current_algo = algo;
        password.srp_B = B;
        password.srp_id = srpId;
        return password;
    }

    /** Whether the check proves the password: M1 made with S = (A * v^u)^b mod p matches. */
    public synchronized boolean check(TLRPC.TL_inputCheckPasswordSRP check) {
        if (check == null || B == null || check.srp_id != srpId) {
            return false;
        }
        BigInteger A = new BigInteger(1, check.A);
        if (A.mod(P).signum() == 0) {
            return false;
        }
        BigInteger u = new BigInteger(1, SrpCheck.sha256(SrpCheck.pad(A), B));
        byte[] K = SrpCheck.sha256(SrpCheck.pad(A.multiply(verifier.modPow(u, P)).modPow(b, P)));
        return MessageDigest.isEqual(SrpCheck.proof(algo, SrpCheck.pad(A), B, K), check.M1);
    }
}
