/*
 * Runs a native SQL query that reads one person's title balances from the SALDO_TITULOS_PROC
 * procedure and joins TITULO for more columns. Each row comes back as a map keyed by column alias.
 */
package selverio.service.impl.centralcobranca;

import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilCentralCobranca {
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List findTitulosAbertosPessoa(Long idPessoa, Short pagRec, Short filtrarDataVencimento, Date dataVencIni, Date dataVenciFin, Short tipo, Short tituloSubstituidos){
		Session s = CoreBdUtil.getInstance().getSession();
		// VALOR_SALDO is net of the financial discount, with a null discount counted as zero: a
		// balance of 100 with a discount of 5 gives 95, and a null discount keeps 100. idPessoa is
		// bound to both procedure arguments and to the outer WHERE.
		String sql = " SELECT S.ID_TITULO, S.ID_PESSOA, s.DATA_VENCIMENTO, s.VALOR_TITULO, S.VALOR_BAIXA, S.VALOR_SALDO - COALESCE(s.DESCONTO_FINANCEIRO, 0) as VALOR_SALDO, " + 
					 "S.NOME, S.NOTA as NR_NOTA, S.DESCONTO_FINANCEIRO, S.NOME_CARTEIRA as CARTEIRA, S.VR_JUROS, S.VR_DESCONTO, T.VALOR_DESP_BANC_PAGA, S.VR_MULTA, S.VR_PIS, S.VR_COFINS, S.VR_OPERACAO, S.DIF_DIAS, " + 
					 "S.VALOR_JUROS_ATRAS, S.VALOR_DESCONTO_ADIAN, S.VALOR_SALDO_LIQUIDO, T.NUM_PARC_TITULO_ESTNOTA, T.NUMERO_PARCELAS, T.DATA_VENCIMENTO_BASE, T.ID_RENEGOCIACAO_TITULOS " + 
					 " FROM SALDO_TITULOS_PROC(:tipo, :dataPosicaoSaldo, null, " + 
					 " :idPessoa," + 
					 ":idPessoa, null, null, :dataVencimentoInicial, :dataVencimentoFinal, " + 
					 " null, null,1,1,null,null, :pagRec, :pagRec) S" + 
					 " INNER JOIN TITULO T ON T.ID_TITULO = S.ID_TITULO" +
					 " WHERE S.ID_PESSOA  = :idPessoa";
		
		// tituloSubstituidos, pagRec and filtrarDataVencimento are all dereferenced, so none of
		// them may be null.
		if (tituloSubstituidos.equals((short) 1))
			sql += " AND T.ID_RENEGOCIACAO_TITULOS is not null";
		
		Query q = s.createSQLQuery(sql);
		q.setShort("tipo", tipo);
		// The balance position date is the current date at call time.
		q.setDate("dataPosicaoSaldo", new Date());
		q.setLong("idPessoa", idPessoa);
		// A pagRec of 3 binds null to both pagRec slots of the procedure; other values are passed
		// through.
		if (pagRec.shortValue() == 3)
			q.setParameter("pagRec", null);
		else
			q.setParameter("pagRec", pagRec);
		if (filtrarDataVencimento.equals((short) 1)) {
			q.setDate("dataVencimentoInicial", dataVencIni);
			q.setDate("dataVencimentoFinal", dataVenciFin);
		}
		else{
			q.setDate("dataVencimentoInicial", null);
			q.setDate("dataVencimentoFinal", null);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
}
