/*
 * Builds the inventory rows (InventarioSped) for a given date from three stock sources and joins
 * them into one list. Own stock comes from SaldoEstoqueUtilities. Third-party balances come from a
 * native SQL query, run once with stock type 6 and once with type 2. The company's
 * EmpresaContabilidade is looked up once and handed to every step, which uses it to pick each
 * row's accounting account. Every query runs on the session from CoreBdUtil.
 */
package selverio.service.impl.spedfiscal.versao007.util.blocoh;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.InventarioSped;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.service.CoreService;
import selverio.service.impl.spedfiscal.SpedFiscalConstants;
import selverio.service.impl.spedfiscal.exceptions.SpedWritterException;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDSpedFiscalBlocoH {

    /**
     * Rows come back in a fixed order: own stock first, then type 6 balances, then type 2
     * balances.
     */
    public List getSaldoTodosProdutos(Date dataInventario, Empresa empresa, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
        EmpresaContabilidade contabil = getEmpresaContabilidade(empresa);
        // addAll on this list works because findSaldoTodosProdutosProprio always returns a new
        // ArrayList.
        List result = findSaldoTodosProdutosProprio(dataInventario, empresa, contabil, tipoBuscaPlanoConta);
        result.addAll(findSaldoTodosProdutosPoderTerceiros(dataInventario, empresa, contabil, tipoBuscaPlanoConta));
        result.addAll(findSaldoTodosProdutosPoderInformante(dataInventario, empresa, contabil, tipoBuscaPlanoConta));
        return result;
    }

    /**
     * Maps each own-stock balance to an inventory row with ownership indicator 0, where type 6
     * rows get 1 and type 2 rows get 2.
     */
    private List findSaldoTodosProdutosProprio(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService {

        // Each element is cast to SaldoEstoqueGeral below, so the utility must return that type or
        // the loop fails with ClassCastException.
        List saldos = SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataInventario, empresa, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);

        List dados = new ArrayList();
        for (Iterator it = saldos.iterator(); it.hasNext();) {
            SaldoEstoqueGeral h = (SaldoEstoqueGeral) it.next();
            InventarioSped r = new InventarioSped();
            Produto p = h.getProduto();
            r.setProduto(p);
            r.setQuantidade(h.getQuantidade());
            r.setVlrItem(h.getValor());
            r.setVlrUnitario(h.getValorMedio());
            r.setIndicadorPropriedade((short) 0);
            // tipoBuscaPlanoConta is unboxed here, so a null value throws NullPointerException.
            // With BUSCAR_CADASTRO_EMPRESA the company's own-stock account is used, or null when
            // the company has no EmpresaContabilidade. Otherwise the product's own account is
            // used.
            if (tipoBuscaPlanoConta.shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA) {
                r.setPlanoConta(contabil != null ? contabil.getPlanoContaEstProprio() : null);
            } else {
                r.setPlanoConta(
                        p.getPlanoConta());
            }
            dados.add(r);
        }
        return dados;
    }

    /**
     * Stock type 6, which gets ownership indicator 1 and the getPlanoContaEstTercMeu account.
     */
    public List findSaldoTodosProdutosPoderTerceiros(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
        return findSaldoTodosProdutosTerc(dataInventario, empresa, 6, contabil, tipoBuscaPlanoConta);
    }

    /**
     * Runs the native query for one stock type, then loads the Produto and Pessoa of each grouped
     * row. It sets ownership and account from tpEstoque: 2 selects the "Outros" account, and any
     * other value selects the "Meu" account.
     */
    private List findSaldoTodosProdutosTerc(Date dataInventario, Empresa empresa, int tpEstoque, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {

        // The two halves of the UNION ALL are not merged. A person and product found in both
        // own-note and third-party-note items yield two rows. Unit value is valor_unitario /
        // fator_conversao, e.g. 12.00 / 12 = 1.000000. valor_medio rounds the summed value to 2
        // places before dividing, e.g. 10.00 over quantity 3 gives 3.33.
        Session s = CoreBdUtil.getInstance().getSession();
        // Saldo de terceiros por pessoa e produto, somando itens de notas proprias e de notas de terceiros
        String sql
                = "select sum(s.qtd_saldo) as sum_quantidade, "
                + "sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as sum_valor, "
                + "cast(cast(sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, "
                + "s.id_pessoa as id_pessoa, ip.id_produto as id_produto "
                + "from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s "
                + "inner join item_nota_propria ip on ip.id_item_nota_propria = s.id_item_nota_propria "
                + "group by s.id_pessoa, ip.id_produto "
                + " "
                + "union all "
                + " "
                + "select sum(s.qtd_saldo) as sum_quantidade, "
                + "sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as sum_valor, "
                + "cast(cast(sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, "
                + "s.id_pessoa as id_pessoa, it.id_produto as id_produto "
                + "from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s "
                + "inner join item_nota_terceiros it on it.id_item_nota_terceiros = s.id_item_nota_terceiros "
                + "group by s.id_pessoa, it.id_produto ";

        Query q = s.createSQLQuery(sql);

        q.setDate("dataInventario", dataInventario);
        q.setInteger("empresa", empresa.getIdentificador().intValue());
        q.setInteger("tipoEstoque", tpEstoque);
        // Turns each result row into a Map keyed by column label, so the loop below reads values
        // by name and not by position.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List prod = q.list();
        List dados = new ArrayList();

        for (Object o : prod) {

            // Keys are read in upper case, so they must match the labels as the driver reports
            // them. The values are cast to Integer and BigDecimal, so the database types must map
            // to those classes.
            HashMap h = (HashMap) o;

            InventarioSped r = new InventarioSped();

            // One primary-key lookup per row, so the number of extra queries grows with the number
            // of grouped rows.
            Produto produto = (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), ((Integer) h.get("ID_PRODUTO")).longValue());
            r.setProduto(produto);
            r.setQuantidade(((BigDecimal) h.get("SUM_QUANTIDADE")).doubleValue());
            r.setVlrItem(((BigDecimal) h.get("SUM_VALOR")).doubleValue());
            r.setVlrUnitario(((BigDecimal) h.get("VALOR_MEDIO")).doubleValue());

            // The account check runs inside the loop. An empty query result therefore never
            // throws, even when no account is registered.
            if (tpEstoque == 2) {
                if (contabil == null || contabil.getPlanoContaEstTercOutros() == null) {
                    throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros de outros em meu poder.");
                }
                r.setIndicadorPropriedade((short) 2);
                r.setPlanoConta(contabil.getPlanoContaEstTercOutros());
            } else {
                if (contabil == null || contabil.getPlanoContaEstTercMeu() == null) {
                    throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros meu em poder dos outros.");
                }
                r.setIndicadorPropriedade((short) 1);
                r.setPlanoConta(contabil.getPlanoContaEstTercMeu());
            }

            // The person is loaded separately for each row, even when several rows share the same
            // id_pessoa.
            Pessoa p = (Pessoa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoa(), ((Integer) h.get("ID_PESSOA")).longValue());

            r.setPessoa(p);
            dados.add(r);

        }

        return dados;
    }

    /**
     * Stock type 2, which gets ownership indicator 2 and the getPlanoContaEstTercOutros account.
     */
    private List findSaldoTodosProdutosPoderInformante(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {

        return findSaldoTodosProdutosTerc(dataInventario, empresa, 2, contabil, tipoBuscaPlanoConta);
    }

    /**
     * Returns null when the company has no record. setMaxResults(1) stops uniqueResult from
     * throwing NonUniqueResultException when several exist, but with no ordering which one is
     * returned is not fixed.
     */
    private EmpresaContabilidade getEmpresaContabilidade(Empresa empresa) {
        Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(EmpresaContabilidade.class);
        crit.add(Restrictions.eq("empresa", empresa));
        crit.setMaxResults(1);
        return (EmpresaContabilidade) crit.uniqueResult();
    }

}
