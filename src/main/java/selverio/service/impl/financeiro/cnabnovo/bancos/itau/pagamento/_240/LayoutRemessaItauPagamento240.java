/*
 * Builds an Itaú CNAB 240 payment remittance one record at a time, with each builder adding
 * exactly one line to the file created by createFile. The file header comes first. Each batch then
 * gets a batch header, its detail records and a batch trailer, and the file trailer closes the
 * file. Each item's forma de lançamento code is matched against the ConstantsCnabBancoItau service
 * sets, and the match picks which header, detail and trailer layouts are written. Five counters
 * are shared by all builders and start out null: createFile must run first, and resetCounter and
 * resetValorTotal must run before a batch's records, or unboxing the null counters throws a
 * NullPointerException. When a detail record is missing required data, the file is deleted and an
 * IOException is thrown, so no partial remittance is left on disk.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.itau.pagamento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.constants.ConstantsCnabBancoItau;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento.UtilityItau;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Writes an Itaú CNAB 240 payment remittance. Every record is appended to the file by opening it
 * in append mode, so the order in which the builder methods are called is the order of the lines
 * in the file, and each line must come out exactly 240 positions wide. Each instance keeps its own
 * counters.
 */
public class LayoutRemessaItauPagamento240 implements RemessaPagamentoCnabInterface {
    /**
     * Target file, set by createFile; every builder reopens it in append mode.
     */
    private File arquivo;
    /**
     * Sequence number of the detail records within the current batch; resetCounter starts it at 1,
     * and only segments B and O advance it.
     */
    private Integer numeroSequencial;
    /**
     * Sum of the paid values of the current batch's A, J and O records, written by the batch
     * trailer; resetValorTotal sets it back to zero.
     */
    private Double valorTotal;
    /**
     * numeroTotalLotes numbers the batches and numeroRegistroArquivo counts every line in the
     * file; both are set only in createFile. qtdeRegistroLote counts the current batch's lines,
     * including its header and trailer, and is reset by resetCounter.
     */
    private Integer numeroTotalLotes, numeroRegistroArquivo, qtdeRegistroLote;


    @Override
    public void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
    }

    @Override
    public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
        // The name comes from UtilityItau.getFileName plus the given extension, inside the
        // directory passed as file.
        arquivo = new File(file, UtilityItau.getFileName() + extension);
        // An existing file with the same name is never overwritten; the method throws instead, and
        // the file-wide counters stay unset.
        if (!arquivo.exists()) {
            arquivo.createNewFile();
            // The file-wide counters start at zero only when the file is new, so each file gets
            // its own batch and line numbering.
            numeroTotalLotes = 0;
            numeroRegistroArquivo = 0;
        } else {
            throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
        }
    }

    @Override
    public void resetCounter() {
        // Starts at 1 because the first detail record of a batch is number 00001; the batch header
        // then raises qtdeRegistroLote to 1.
        numeroSequencial = 1;
        qtdeRegistroLote = 0;
    }

    @Override
    public void resetValorTotal() {
        // Must be called before each batch's details, otherwise the batch trailer would carry the
        // previous batch's total.
        this.valorTotal = 0.0d;
    }

    @Override
    public void buildHeaderFile(RemessaCnabCobranca remessaPagamento) throws IOException {
        // Each builder opens and closes its own writer in append mode, so lines appear in call
        // order and nothing stays open between calls.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("341");//Código do Banco na Compensação - 3(1-3)
        // The file header belongs to no batch, so the lot field is zero-filled ("0000").
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));//Lote de Serviço - 4(4-7)
        p.append("0");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 6));//Uso Exclusivo FEBRABAN/CNAB(9-14)
        p.append("080");//Nº da Versão do Leiaute - 3(15-17)
        // One-digit inscription type computed by UtilityArquivoCnab from the company's person.
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));//Tipo de Inscrição da Empresa - 1(18-18)
        // The CNPJ is passed through StringUtil.refina and then zero-padded on the left to 14
        // positions.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));//Nº de Inscrição da Empresa - 14(19-32)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));//Uso Exclusivo Itaú - 20(33-52)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));//Agência Mantenedora da Conta - 5(53-57)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//Dígito Verificador da Agência - 1(58-58)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));//Número da Conta Corrente - 12(59-70)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//DAC Ag/Cc - 1(71-71)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta(), 1));//Dígito Verificador da Conta - 1(72-72)
        // Names longer than 30 are cut: a 35-character name keeps its first 30 characters,
        // upper-cased. Shorter names are padded with blanks to 30 before upper-casing.
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());//Nome da Empresa - 30(73-102)
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());//Nome da Empresa - 30(73-102)
        }

        p.append(UtilityArquivoCnab.completarComBrancoDireita("BANCO ITAU SA", 30));//Nome do Banco - 30(103-132)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Uso Exclusivo FEBRABAN/CNAB - 10(133-142)
        p.append("1");//Código Remessa/Retorno - 1(143-143)
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaPagamento.getDataCadastro()));//Data de Geração do Arquivo - 8(144-151)
        // Assuming every other field has its stated width, this field must be six characters for
        // the next one to start at position 158.
        p.append(UtilityArquivoCnab.getHoraGeracao(remessaPagamento.getHoraGeracao()));//Hora de Geração do Arquivo
        // The file sequence and recording density are always zero-filled, whatever
        // numSequencialRemessa was passed to createFile.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 9));//Nº Sequencial do Arquivo - 9(158-166)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));//Densidade de Gravação do Arquivo - 5(167-171)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 69));//Uso Reservado do Banco - 69(172-240)

        // Counts the file header in the record total written by buildTrailerFile.
        numeroRegistroArquivo++;
        // println ends the record with the system line separator, which is not one of the 240
        // positions; flush and close write the line out before the next builder reopens the file.
        p.println();
        p.flush();
        p.close();
    }

    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        // Dispatch by the item's forma de lançamento code, checked against the sets in this order,
        // so a code found in two sets takes the first match; a code in none of them writes no
        // header.
        if (ConstantsCnabBancoItau.tipoServico1.contains(item.getFormaLancamento().getCodigo()))
            buildHeaderPackageSegmentoA(remessaPagamento, item);
        else if (ConstantsCnabBancoItau.tipoServico2.contains(item.getFormaLancamento().getCodigo()))
            buildHeaderPackageSegmentoJ(remessaPagamento, item);
        else if (ConstantsCnabBancoItau.tipoServico3.contains(item.getFormaLancamento().getCodigo()))
            buildHeaderPackageSegmentoO(remessaPagamento, item);
        else if (ConstantsCnabBancoItau.tipoServico4.contains(item.getFormaLancamento().getCodigo()))
            buildHeaderPackageSegmentoN(remessaPagamento, item);
    }

    @Override
    public void buildDetail(BorderoPagamento borderoPagto, ConfiguracaoCnab configuracaoCnab) throws IOException {
        // Every item gets its own detail records, and the branch order matches buildHeaderPackage,
        // so each item is written with the layout its batch header announced.
        for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
            if (ConstantsCnabBancoItau.tipoServico1.contains(item.getFormaLancamento().getCodigo())) {
                // Transfer-type items get segment A followed by segment B; segment B then advances
                // the sequence number.
                buildDetailSegmentoA(item, configuracaoCnab);
                buildDetailSegmentoB(item);
            } else if (ConstantsCnabBancoItau.tipoServico2.contains(item.getFormaLancamento().getCodigo())) {
                // Bill-type items get segment J, the optional J-52 record, and then segment B.
                buildDetailSegmentoJ(item, configuracaoCnab);
                buildDetailSegmentoJ52(item, configuracaoCnab, borderoPagto);
                buildDetailSegmentoB(item);
            } else if (ConstantsCnabBancoItau.tipoServico3.contains(item.getFormaLancamento().getCodigo())) {
                // Items in the third set get only segment O, which advances the sequence number
                // itself.
                buildDetailSegmentoO(item, configuracaoCnab);
            } else if (ConstantsCnabBancoItau.tipoServico4.contains(item.getFormaLancamento().getCodigo())) {
                buildDetailSegmentoN(item, configuracaoCnab);
            }
        }
    }

    private void buildHeaderPackageSegmentoJ(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // The batch number goes up before writing, so the first batch is 0001; the detail and
        // trailer records reuse this value until the next batch header.
        numeroTotalLotes++;
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("1");//Tipo de Registro - 1(8-8)
        p.append("C");//Tipo de Operação - 1(9-9)
        // Service type and forma de lançamento are written as they stand; each must be exactly two
        // characters to keep positions 10-13.
        p.append(item.getFormaLancamento().getTipoServico().getCodigo());//Tipo de Serviço - 2(10-11)
        p.append(item.getFormaLancamento().getCodigo());//Forma de Lançamento - 2(12-13)
        p.append("030");//Nº da Versão do Leiaute do Lote - 3(14-16)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//Uso Exclusivo FEBRABAN/CNAB: Brancos - 1(17-17)
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));//Tipo de Inscrição da Empresa - 1(18-18)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));//Nº de Inscrição da Empresa - 14(19-32)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));//Uso Exclusivo do Itaú: Brancos - 20(33-52)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));//Agência Mantenedora da Conta - 5(53-57)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//Dígito Verificador da Agência - 1(58-58)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));//Número da Conta Corrente - 12(59-70)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//DAC Ag/Cc - 1(71-71)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta(), 1));//Dígito Verificador da Conta - 1(72-72)
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());//Nome da Empresa - 30(73-102)
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());//Nome da Empresa - 30(73-102)
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 30));//Mensagem 1 - 30(103-132)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Brancos - 10(133-142)

        Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();

        //VALIDATE ENDEREÇO
        String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
        if (erro != null && !erro.isEmpty()) {
            throw new IOException(erro);
        }

        // Special characters are replaced after upper-casing, and the street is then cut or
        // blank-padded to 30 positions.
        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
        if (endereco.length() > 30)
            p.append(endereco.substring(0, 30).toUpperCase());//Logradouro - 30(143-172)
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 30).toUpperCase());//Logradouro - 30(143-172)
        // The street number is zero-padded on the left to 5 positions.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5));//Número - 5(173-177)

        String complemento = enderecoEmpresa.getComplemento();
        // A null complement gives 15 blanks; otherwise it is upper-cased, special characters are
        // replaced, and it is cut or padded to 15.
        if (complemento != null) {
            if (complemento.length() > 15)
                p.append(StringUtil.substituiCaractereEspecial(complemento.toUpperCase().substring(0, 15)));//Complemento - 15(178-192)
            else
                p.append(UtilityArquivoCnab.completarComBrancoDireita(StringUtil.substituiCaractereEspecial(complemento.toUpperCase()), 15));//Complemento - 15(178-192)
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));//Complemento - 15(178-192)
        }
        // The city description is cut to 20 characters or blank-padded, then upper-cased.
        String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
        if (cidade.length() > 20)
            p.append(cidade.toUpperCase().substring(0, 20));//Cidade - 20(193-212)
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20));//Cidade - 20(193-212)
        // getDadosCep is called twice on the same CEP: part 1 fills the 5-digit prefix and part 2
        // the 3-digit suffix, and the company name is passed along with it.
        p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome()));//CEP - 5(213-217)
        p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome()));//Complemento CEP - 3(218-220)
        // State abbreviation, blank-padded to 2 positions.
        p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2));//Estado - 2(221-222)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));//Brancos - 8(223-230)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10(231-240)
        // The batch header counts toward both the file total and the batch's own record count.
        numeroRegistroArquivo++;
        qtdeRegistroLote++;
        p.println();
        p.flush();
        p.close();
    }

    private void buildHeaderPackageSegmentoA(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        numeroTotalLotes++;
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("1");//Tipo de Registro - 1(8-8)
        p.append("C");//Tipo de Operação - 1(9-9)
        p.append(item.getFormaLancamento().getTipoServico().getCodigo());//Tipo de Serviço - 2(10-11)
        p.append(item.getFormaLancamento().getCodigo());//Forma de Lançamento - 2(12-13)
        p.append("030");//Nº da Versão do Leiaute do Lote - 3(14-16)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//Uso Exclusivo FEBRABAN/CNAB: Brancos - 1(17-17)
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));//Tipo de Inscrição da Empresa - 1(18-18)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));//Nº de Inscrição da Empresa - 14(19-32)

        // For service type 30 or 31 combined with forma 01 or 60, the agreement code "1707" is
        // written; any other combination gets four blanks. Either way the block up to position 52
        // is 20 wide, like the other batch headers.
        if ((item.getFormaLancamento().getTipoServico().getCodigo().equals("30") || item.getFormaLancamento().getTipoServico().getCodigo().equals("31"))
                && (item.getFormaLancamento().getCodigo().equals("01") || item.getFormaLancamento().getCodigo().equals("60"))) {
            p.append("1707");//Código do Convênio no Banco - 4(33-36)
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 4));//Código do Convênio no Banco - 4(33-36)
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 16));//Uso Exclusivo Itaú - 16(37-52)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));//Agência Mantenedora da Conta - 5(53-57)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//Dígito Verificador da Agência - 1(58-58)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));//Número da Conta Corrente - 12(59-70)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//DAC Ag/Cc - 1(71-71)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta(), 1));//Dígito Verificador da Conta - 1(72-72)
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());//Nome da Empresa - 30(73-102)
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());//Nome da Empresa - 30(73-102)
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 30));//Mensagem 1 - 30(103-132)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Brancos - 10(133-142)

        Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();

        //VALIDATE ENDEREÇO
        String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
        if (erro != null && !erro.isEmpty()) {
            throw new IOException(erro);
        }

        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
        if (endereco.length() > 30)
            p.append(endereco.substring(0, 30).toUpperCase());//Logradouro - 30(143-172)
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 30).toUpperCase());//Logradouro - 30(143-172)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5));//Número - 5(173-177)

        // The complement always goes through substituiCaractereEspecial before its length is read,
        // then it is cut or padded to 15 positions.
        String complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento());
        if (complemento.length() > 15)
            p.append(complemento.toUpperCase().substring(0, 15));//Complemento - 15(178-192)
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento.toUpperCase(), 15));//Complemento - 15(178-192)

        String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
        if (cidade.length() > 20)
            p.append(cidade.toUpperCase().substring(0, 20));//Cidade - 20(193-212)
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20));//Cidade - 20(193-212)
        p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome()));//CEP - 5(213-217)
        p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome()));//Complemento CEP - 3(218-220)
        p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2));//Estado - 2(221-222)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));//Brancos - 8(223-230)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10(231-240)
        numeroRegistroArquivo++;
        qtdeRegistroLote++;
        p.println();
        p.flush();
        p.close();
    }

    private void buildDetailSegmentoJ(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // Bill data (barcode, payee, due date, amounts) comes from the título linked to the item.
        Titulo titulo = item.getItemLiberacao().getTitulo();

        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("3");//Tipo de Registro - 1(8-8)
        // Uses the current sequence number without advancing it; the segment B written after J-52
        // advances it.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//Nº Sequencial do Registro no Lote - 5(9-13)
        p.append("J");//Código do Segmento do Registro Detalhe - 1(14-14)
        // With every padded field at its stated width, the fixed fields add up to 237, so
        // TIPO_MOVIMENTO must be three characters for the line to reach 240.
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao));//Tipo de Movimento
        // The 44-character barcode is split into its 3, 1, 1, 4, 10 and 25 character parts (0-3,
        // 3-4, 4-5, 5-9, 9-19, 19-44); a barcode shorter than 44 characters throws
        // StringIndexOutOfBoundsException.
        p.append(titulo.getCodigoDeBarras().substring(0, 3));//Código de barras - 3
        p.append(titulo.getCodigoDeBarras().substring(3, 4));//Código de barras - 1
        p.append(titulo.getCodigoDeBarras().substring(4, 5));//Código de barras - 1
        p.append(titulo.getCodigoDeBarras().substring(5, 9));//Código de barras - 4
        p.append(titulo.getCodigoDeBarras().substring(9, 19));//Código de barras - 10
        p.append(titulo.getCodigoDeBarras().substring(19, 44));//Código de barras - 25

        String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        // The payee name has special characters replaced, then is cut to 30 or blank-padded, and
        // upper-cased.
        if (nomeSacado.length() > 30)
            p.append(nomeSacado.substring(0, 30).toUpperCase());//Nome do Titulo - 30
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 30).toUpperCase());//Nome do Titulo - 30

        p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));//Data de Vencimento da Conta a Pagar - 8
        // Each amount is formatted with two decimals by ContatoFormatUtil, refined by
        // StringUtil.refina and zero-padded on the left to 15.
        String valorTitulo = ContatoFormatUtil.formataNumero(titulo.getValor(), 2);
        valorTitulo = StringUtil.refina(valorTitulo);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTitulo, 15));//Valor do Documento - 15
        // Discount and rebate are added together into the one field for both.
        String valorDescontoAbatimento = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro() + titulo.getVrAbatimento(), 2);
        valorDescontoAbatimento = StringUtil.refina(valorDescontoAbatimento);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescontoAbatimento, 15));//Desconto/Abatimento - 15
        // Embedded interest and embedded fine are added together into the mora/multa field.
        String valorMoraMulta = ContatoFormatUtil.formataNumero(titulo.getValorJurosEmbutido() + titulo.getValorMultaEmbutida(), 2);
        valorMoraMulta = StringUtil.refina(valorMoraMulta);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMulta, 15));//Mora/Multa - 15
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento()));//Data de Pagamento - 8
        // The payment amount is the item's paid value, not the título's face value written above.
        String valorPagamento = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
        valorPagamento = StringUtil.refina(valorPagamento);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPagamento, 15));//Valor do Pagamento - 15
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));//Quantidade da Moeda - 15
        // The título identifier is the company reference, blank-padded to 20.
        p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 20));//Número Referência da Empresa - 20
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 13));//Uso Exclusivo Itaú: Brancos - 13
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));//Seu Número - 15
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10
        // Only the main detail segments (A, J, O) add to valorTotal, so J-52 and B do not count
        // the same payment twice.
        valorTotal += item.getValorPago();
        numeroRegistroArquivo++;
        // Every detail line counts toward both the file total and the batch count.
        qtdeRegistroLote++;
        p.println();
        p.flush();
        p.close();
    }

    private void buildDetailSegmentoJ52(ItemBorderoPagamento item, ConfiguracaoCnab configuracao, BorderoPagamento borderoPagto) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        Titulo titulo = item.getItemLiberacao().getTitulo();

        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("3");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//Nº Sequencial do Registro no Lote - 5(9-13)
        p.append("J");//Código do Segmento do Registro Detalhe - 1(14-14)
        // Same three-character TIPO_MOVIMENTO as segment J; the remaining fields add up to 237
        // positions.
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao));//Tipo de Movimento
        p.append("52");//Identificação do Registro Opcional - 2
        // The payer is the bordero's company, read from borderoPagto rather than from the remessa.
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(borderoPagto.getEmpresa().getPessoa()));//Tipo de Inscrição do Pagador - 1

        // Unlike the 14-position CNPJ fields elsewhere, this inscription is zero-padded to 15.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(borderoPagto.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));//Nº de Inscrição do Pagador - 15

        // Payer and beneficiary names are cut or padded to 40 here, not 30.
        String nomePagador = StringUtil.substituiCaractereEspecial(borderoPagto.getEmpresa().getPessoa().getNome());
        if (nomePagador.length() > 40)
            p.append(nomePagador.substring(0, 40).toUpperCase());//Nome do Pagador - 40
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(nomePagador, 40).toUpperCase());//Nome do Pagador - 40


        // The beneficiary is the person on the título.
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));//Tipo de Inscrição do Beneficiário - 1

        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));//Nº de Inscrição do Beneficiário - 15
        String nomeBeneficiario = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        if (nomeBeneficiario.length() > 40)
            p.append(nomeBeneficiario.substring(0, 40).toUpperCase());//Nome do Beneficiário - 40
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeBeneficiario, 40).toUpperCase());//Nome do Beneficiário - 40

        // Zero-filled inscription type and number, then blank fields, so the record ends exactly
        // at position 240.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));//Zeros - 1
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));//Zeros - 15

        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));//Brancos - 40

        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 53));//Brancos - 53
        // J-52 counts as a line of the file and of the batch but adds nothing to valorTotal.
        numeroRegistroArquivo++;
        qtdeRegistroLote++;
        p.println();
        p.flush();
        p.close();
    }

    @Override
    public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        // The first two service sets share the standard trailer, the third uses the segment O
        // trailer, and any other code writes no batch trailer.
        if (ConstantsCnabBancoItau.tipoServico1.contains(item.getFormaLancamento().getCodigo()))
            buildTrailerPackgePadrao();
        else if (ConstantsCnabBancoItau.tipoServico2.contains(item.getFormaLancamento().getCodigo()))
            buildTrailerPackgePadrao();
        else if (ConstantsCnabBancoItau.tipoServico3.contains(item.getFormaLancamento().getCodigo()))
            buildTrailerPackgeSegmentoO();
    }

    @Override
    public void buildTrailerFile() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // Incremented before writing, so the total includes this trailer. One batch with one A+B
        // item gives 1 file header + 1 batch header + 2 details + 1 batch trailer + 1 file trailer
        // = 6.
        numeroRegistroArquivo++;
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        // The file trailer uses the fixed lot 9999 and record type 9.
        p.append("9999");//Lote de Serviço - 4(4-7)
        p.append("9");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));//Brancos - 9(9-17)
        // numeroTotalLotes is the number of batch headers written, zero-padded to 6.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 6));//Quantidade de Lotes - 6(18-23)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroRegistroArquivo.toString(), 6));//Quantidade de Registros - 6(24-29)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 211));//Uso Reservado do Banco - 211(30-240)

        p.println();
        p.flush();
        p.close();
    }

    @Override
    public void validationBeforePrint() throws FileNotFoundException, IOException {
        // Passes the file and the expected width, 240, to the shared CNAB check in
        // UtilityArquivoCnab.
        UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
    }

    @Override
    public File getFile() throws IOException {
        return arquivo;
    }

    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private void buildDetailSegmentoA(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // The favored party's name, CNPJ and reference come from the título; bank account, forma
        // and purpose codes come from the item.
        Titulo titulo = item.getItemLiberacao().getTitulo();

        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("3");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//Nº Sequencial do Registro no Lote - 5(9-13)
        p.append("A");//Código do Segmento do Registro Detalhe - 1(14-14)
        // With every padded field at its stated width, the fixed fields come to 236 positions, so
        // TIPO_MOVIMENTO and AVISO_FAVORECIDO together must fill four.
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao));// Código do Movimento
        // Formas 41 and 43 are TEDs and use chamber 888; every other forma writes 000.
        if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("41") || item.getFormaLancamento().getCodigo().equalsIgnoreCase("43")) {
            p.append("888");//Câmara - 3. Documento TED
        } else {
            p.append("000");//Câmara - 3. Outros Documentos
        }
        // The favored bank number decides the account layout below; it is zero-padded to 3
        // positions.
        String nrBancoFavorecido = item.getContaBancaria().getInstituicaoValor().getNrBanco();
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(nrBancoFavorecido, 3));//Banco Favorecido - 3
        String contaFavorecido;
        // For banks 341 and 409 the block is 0 + 4-digit agency + blank + six zeros + 6-digit
        // account + blank + 1 digit, which is 20 positions.
        if (nrBancoFavorecido.equalsIgnoreCase("341") || nrBancoFavorecido.equalsIgnoreCase("409")) {
            contaFavorecido = UtilityArquivoCnab.completarComZeroEsquerda("", 1);//Zero - 1
            contaFavorecido += UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getAgencia(), 4);//Agência - 4
            contaFavorecido += UtilityArquivoCnab.completarComBrancoDireita("", 1);//Branco - 1
            contaFavorecido += UtilityArquivoCnab.completarComZeroEsquerda("", 6);//Zeros - 6
            contaFavorecido += UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getContaCorrente(), 6);//Conta Corrente - 6
            contaFavorecido += UtilityArquivoCnab.completarComBrancoDireita("", 1);//Branco - 1
            // A null digit leaves a blank in the last position.
            if (item.getContaBancaria().getDvAgencia() != null)
                contaFavorecido += UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getDvAgencia(), 1);//Dígito Verificador - 1
            else {
                contaFavorecido += UtilityArquivoCnab.completarComBrancoDireita("", 1);//Dígito Verificador - 1
            }
            p.append(UtilityArquivoCnab.completarComBrancoDireita(contaFavorecido, 20));//Agência/Conta do Favorecido - 20
        } else {
            // For other banks the block is 5-digit agency + blank + 12-digit account + 2 digit
            // positions, again 20.
            contaFavorecido = UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getAgencia(), 5);//Agência - 5
            contaFavorecido += UtilityArquivoCnab.completarComBrancoDireita("", 1);//Branco - 1
            contaFavorecido += UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getContaCorrente(), 12);//Conta Corrente - 12
            // The two digit positions come from getDvAgencia. "7" becomes blank plus 7, and "X5"
            // is written as X then 5. Null, empty or any other length gives two blanks.
            if (item.getContaBancaria().getDvAgencia() == null || item.getContaBancaria().getDvAgencia().isEmpty() || item.getContaBancaria().getDvAgencia().length() != 1) {
                if (item.getContaBancaria().getDvAgencia() == null || item.getContaBancaria().getDvAgencia().isEmpty() || item.getContaBancaria().getDvAgencia().length() != 2) {
                    contaFavorecido += UtilityArquivoCnab.completarComBrancoDireita("", 1);//Dígito Verificador - 1
                    contaFavorecido += UtilityArquivoCnab.completarComBrancoDireita("", 1);//Dígito Verificador - 1
                } else {
                    contaFavorecido += item.getContaBancaria().getDvAgencia().substring(0, 1);//Dígito Verificador - 1
                    contaFavorecido += item.getContaBancaria().getDvAgencia().substring(1, 2);//Dígito Verificador - 1
                }
            } else {
                contaFavorecido += UtilityArquivoCnab.completarComBrancoDireita("", 1);//Branco - 1
                contaFavorecido += item.getContaBancaria().getDvAgencia().substring(0, 1);//Dígito Verificador - 1
            }
            p.append(UtilityArquivoCnab.completarComBrancoDireita(contaFavorecido, 20));//Agência/Conta do Favorecido - 20
        }
        // The favored name is cut to 30 or blank-padded after special characters are replaced,
        // then upper-cased.
        String nomeFavorecido = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        if (nomeFavorecido.length() > 30)
            p.append(nomeFavorecido.substring(0, 30).toUpperCase());//Nome do Favorecido - 30
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeFavorecido, 30).toUpperCase());//Nome do Favorecido - 30
        p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 20));//Número Referência da Empresa - 20
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento()));//Data de Pagamento - 8
        // Currency code 009 is written for every segment A record.
        p.append("009");//Tipo da Moeda - 3
        // A TED must carry the receiving institution's ISPB, zero-padded to 8; without it the file
        // is deleted and the remittance stops. Other formas write eight zeros.
        if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("41") || item.getFormaLancamento().getCodigo().equalsIgnoreCase("43")) {
            if (!(item.getContaBancaria().getInstituicaoValor().getCodigoIspb() == null || item.getContaBancaria().getInstituicaoValor().getCodigoIspb().isEmpty())) {
                p.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getInstituicaoValor().getCodigoIspb(), 8));//Número ISPB - 8
            } else {
                arquivo.delete();
                throw new IOException("A Instituição de Valor: " + item.getContaBancaria().getInstituicaoValor().toString() + " esta sem o Código ISPB. Favor informar!");
            }
        } else {
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));//Número ISPB - 8
        }
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 7));//Zeros - 7
        // The expected payment value is the item's paid value: formatted with two decimals,
        // refined, and zero-padded to 15.
        String valorPrevistoPag = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
        valorPrevistoPag = StringUtil.refina(valorPrevistoPag);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPrevistoPag, 15));//Valor do Pagamento - 15
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));//Brancos - 15
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 5));//Brancos - 5
        // The effective payment date and effective value are left as zeros in the remittance.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));//Data de efetivação do pagamento - 8
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));//Valor Efetivo - 15
        // The same service type 30/31 with forma 01/60 combination that gets agreement 1707 in the
        // batch header gets history code HP01 here.
        if ((item.getFormaLancamento().getTipoServico().getCodigo().equals("30")
                || item.getFormaLancamento().getTipoServico().getCodigo().equals("31"))
                && (item.getFormaLancamento().getCodigo().equals("01") || item.getFormaLancamento().getCodigo().equals("60"))) {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("HP01", 18));//Código Historico - 18
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 18));//Código Historico - 18
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));//Uso Exclusivo do Itaú: Brancos - 2
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));//Zeros - 6
        // The favored CNPJ is refined and zero-padded to 14.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14));//Número Inscrição - 14
        // Forma 03 requires a DOC purpose code on the item; without one the file is deleted and an
        // IOException names the título.
        if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("03")) {
            if (item.getFinalidadeDoc() == null) {
                arquivo.delete();
                throw new IOException("O Título " + titulo.toString().toUpperCase() + " esta sem a Finalidade DOC. Favor informar!");
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(item.getFinalidadeDoc().getCodigo(), 2));//Finalidade DOC - 2
            }
        } else if (item.getFormaLancamento().getTipoServico().getCodigo().equalsIgnoreCase("30")
                && item.getFormaLancamento().getCodigo().equalsIgnoreCase("01")) {
            p.append("21");//Finalidade DOC - 2
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));//Finalidade DOC - 2
        }
        // TED formas 41 and 43 require a TED purpose code, blank-padded to 5; without it the file
        // is deleted and the method throws.
        if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("41") || item.getFormaLancamento().getCodigo().equalsIgnoreCase("43")) {
            if (item.getFinalidadeTed() == null) {
                arquivo.delete();
                throw new IOException("O Título " + titulo.toString().toUpperCase() + " esta sem a Finalidade TED. Favor informar!");
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(item.getFinalidadeTed().getCodigo(), 5));//Finalidade TED - 5
            }
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 5));//Finalidade TED - 5
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 5));//Uso Exclusivo do Itaú: Brancos - 5
        // Favored-party notice value read from the CNAB configuration.
        p.append(UtilityArquivoCnab.getValueByKey("AVISO_FAVORECIDO", configuracao));//Aviso ao Favorecido
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10
        // Adds the paid value to the batch total used by the batch trailer.
        valorTotal += item.getValorPago();
        numeroRegistroArquivo++;
        qtdeRegistroLote++;
        p.println();
        p.flush();
        p.close();
    }

    private void buildDetailSegmentoB(ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // Address, inscription and e-mail are all taken from the título's person.
        Titulo t = item.getItemLiberacao().getTitulo();
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("3");//Tipo de Registro - 1(8-8)
        // Carries the same sequence number as the A or J records written just before it for this
        // item.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//Nº Sequencial do Registro no Lote - 5(9-13)
        p.append("B");//Código do Segmento do Registro Detalhe - 1(14-14)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));//Uso Exclusivo FEBRABAN/CNAB: Brancos - 3(15-17)
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(t.getPessoa()));//Tipo de Inscrição do Favorecido - 1(18-18)
        // The inscription is refined and zero-padded to 14, like the other CNPJ fields.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(t.getPessoa().getComplemento().getCnpj()), 14));//Nº Inscrição - 14(19-32)

        // Special characters are replaced, but the street is not upper-cased here, unlike in the
        // batch headers; it is cut or padded to 30.
        String logradouro = StringUtil.substituiCaractereEspecial(t.getPessoa().getEndereco().getLogradouro());
        if (logradouro.length() <= 30) {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30));//Logradouro - 30(33-62)
        } else {
            p.append(logradouro.substring(0, 30));//Logradouro - 30(33-62)
        }

        // The address number must fit in 5 positions; a longer one, such as "123456", deletes the
        // file and throws naming the person.
        if (t.getPessoa().getEndereco().getNumero().length() <= 5) {
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(t.getPessoa().getEndereco().getNumero(), 5));//Número - 5(63-67)
            String complemento = StringUtil.substituiCaractereEspecial(t.getPessoa().getEndereco().getComplemento());
            // A null complement gives 15 blanks; otherwise it is cut or blank-padded to 15.
            if (complemento == null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));//Complemento do Logradouro - 15(68-82)
            } else if (complemento.length() <= 15) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15));//Complemento do Logradouro - 15(68-82)
            } else {
                p.append(complemento.substring(0, 15));//Complemento do Logradouro - 15(68-82)
            }

            // Neighbourhood is cut or blank-padded to 15 positions, city to 20.
            String bairro = StringUtil.substituiCaractereEspecial(t.getPessoa().getEndereco().getBairro());
            if (bairro.length() <= 15) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15));//Bairro - 15(83-97)
            } else {
                p.append(bairro.substring(0, 15));//Bairro - 15(83-97)
            }
            String cidade = StringUtil.substituiCaractereEspecial(t.getPessoa().getEndereco().getCidade().getDescricao());
            if (cidade.length() <= 20) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade, 20));//Cidade - 20(98-117)
            } else {
                p.append(cidade.substring(0, 20));//Cidade - 20(98-117)
            }
            p.append(UtilityArquivoCnab.getDadosCep(t.getPessoa().getEndereco().getCep(), 1, t.getPessoa().getNome()));//CEP - 5(118-122)
            p.append(UtilityArquivoCnab.getDadosCep(t.getPessoa().getEndereco().getCep(), 2, t.getPessoa().getNome()));//Complemento CEP - 3(123-125)
            // The state abbreviation is appended unpadded, so it must be exactly two characters to
            // keep the e-mail at position 128.
            p.append(t.getPessoa().getEndereco().getCidade().getUf().getSigla());//Estado - 2(126-127)

            String emailPessoa = t.getPessoa().getComplemento().getEmailPrincipal();

            // A missing e-mail becomes an empty string, so the 100-position field is all blanks.
            if (emailPessoa == null)
                emailPessoa = "";

            p.append(UtilityArquivoCnab.completarComBrancoDireita(emailPessoa, 100));//E-mail - 100(128-227)
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));//Uso Exclusivo Itaú: Brancos - 3(228-230)
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Código Ocorrência - 10(231-240)
            // Segment B advances the sequence number, so the next item's records start at the
            // following number.
            numeroSequencial++;
            numeroRegistroArquivo++;
            qtdeRegistroLote++;
            p.println();
            p.flush();
            p.close();
        } else {
            // Deleting the file first means no partial remittance survives the exception.
            arquivo.delete();//Remove o arquivo incompleto
            throw new IOException(" Para este arquivo de remessa, número do endereço das Pessoas não pode conter mais de 5 dígitos. "
                    + " Maior número permitido: Nº: 99999 \n Verifique a Pessoa: " + t.getIdentificador() + " - " + t.getPessoa().getNome());
        }
    }

    private void buildHeaderPackageSegmentoO(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // Same batch numbering as the other batch headers: the counter goes up before it is
        // written.
        numeroTotalLotes++;
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("1");//Tipo de Registro - 1(8-8)
        p.append("C");//Tipo de Operação - 1(9-9)
        p.append(item.getFormaLancamento().getTipoServico().getCodigo());//Tipo de Serviço - 2(10-11)
        p.append(item.getFormaLancamento().getCodigo());//Forma de Lançamento - 2(12-13)
        p.append("030");//Nº da Versão do Leiaute do Lote - 3(14-16)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//Uso Exclusivo FEBRABAN/CNAB: Brancos - 1(17-17)
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));//Tipo de Inscrição da Empresa - 1(18-18)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));//Nº de Inscrição da Empresa - 14(19-32)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));//Uso Exclusivo do Itaú: Brancos - 20(33-52)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));//Agência Mantenedora da Conta - 5(53-57)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//Dígito Verificador da Agência - 1(58-58)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));//Número da Conta Corrente - 12(59-70)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));//DAC Ag/Cc - 1(71-71)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta(), 1));//Dígito Verificador da Conta - 1(72-72)
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            // Here special characters in the company name are replaced after it is cut or padded
            // to 30.
            p.append(StringUtil.substituiCaractereEspecial(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase()));//Nome da Empresa - 30(73-102)
        } else {
            p.append(StringUtil.substituiCaractereEspecial(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase()));//Nome da Empresa - 30(73-102)
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 30));//Mensagem 1 - 30(103-132)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Brancos - 10(133-142)

        Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();

        //VALIDATE ENDEREÇO
        String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
        if (erro != null && !erro.isEmpty()) {
            throw new IOException(erro);
        }

        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
        if (endereco.length() > 30)
            p.append(endereco.substring(0, 30).toUpperCase());//Logradouro - 30(143-172)
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 30).toUpperCase());//Logradouro - 30(143-172)
        // The street number also has special characters replaced before zero-padding to 5.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.substituiCaractereEspecial(enderecoEmpresa.getNumero()), 5));//Número - 5(173-177)

        // A null complement gives 15 blanks; otherwise it is upper-cased, special characters are
        // replaced, and it is cut or padded to 15.
        String complemento = enderecoEmpresa.getComplemento();
        if (complemento == null) {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));//Complemento - 15(178-192)
        } else if (complemento.length() > 15) {
            p.append(StringUtil.substituiCaractereEspecial(complemento.toUpperCase().substring(0, 15)));//Complemento - 15(178-192)
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(StringUtil.substituiCaractereEspecial(complemento.toUpperCase()), 15));//Complemento - 15(178-192)
        }
        String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
        if (cidade.length() > 20)
            p.append(cidade.toUpperCase().substring(0, 20));//Cidade - 20(193-212)
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20));//Cidade - 20(193-212)
        p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome()));//CEP - 5(213-217)
        p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome()));//Complemento CEP - 3(218-220)
        p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2));//Estado - 2(221-222)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));//Brancos - 8(223-230)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10(231-240)
        numeroRegistroArquivo++;
        qtdeRegistroLote++;
        p.println();
        p.flush();
        p.close();
    }

    private void buildDetailSegmentoO(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // Linha digitável, concessionária name and due date come from the título; amount and
        // payment date come from the item.
        Titulo titulo = item.getItemLiberacao().getTitulo();
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("3");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//Nº Sequencial do Registro no Lote - 5(9-13)
        p.append("O");//Código do Segmento do Registro Detalhe - 1(14-14)
        // With every padded field at its stated width, the remaining fields add up to 237
        // positions, so this configured value must be three characters.
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao));//Código do Movimento

        // Only a linha digitável of exactly 48 characters is accepted; anything else deletes the
        // file and throws naming the título.
        if (titulo.getLinhaDigitavel() != null && !titulo.getLinhaDigitavel().isEmpty() && titulo.getLinhaDigitavel().length() == 48) {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getLinhaDigitavel(), 48));//Linha Digitável - 48
        } else {
            arquivo.delete();//Remove o arquivo incompleto
            throw new IOException("O Titulo: " + titulo.toString() + " esta sem a Linha Digitavel ou a mesma esta incorreta. Favor Informar!");
        }
        String nomeConcessionaria = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        if (nomeConcessionaria.length() > 30)
            p.append(nomeConcessionaria.substring(0, 30).toUpperCase());//Nome da Concessionária - 30
        else
            p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeConcessionaria, 30).toUpperCase());//Nome da Concessionária - 30

        p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));//Data de Vencimento da Conta a Pagar - 8
        // Currency is written as the literal "REA", followed by a zero-filled currency quantity.
        p.append("REA");//Tipo da Moeda - 3
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));//Quantidade da Moeda - 15
        // Paid value formatted with two decimals, refined, and zero-padded to 15.
        String valorPagamento = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
        valorPagamento = StringUtil.refina(valorPagamento);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPagamento, 15));//Valor do Pagamento - 15
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento()));//Data de Pagamento - 8
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));//Quantidade Efetiva da Moeda - 15
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));//Uso Exclusivo Itaú: Brancos - 3
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 9));//Zeros - 9
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));//Uso Exclusivo Itaú: Brancos - 3
        p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 20));//Número Referência da Empresa - 20
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 21));//Uso Exclusivo Itaú: Brancos - 21
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));//Seu Número - 15
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10
        // Segment O adds to the batch total and also advances the sequence number, because no
        // segment B follows it.
        valorTotal += item.getValorPago();
        numeroRegistroArquivo++;
        numeroSequencial++;
        qtdeRegistroLote++;
        p.println();
        p.flush();
        p.close();
    }

    private void buildHeaderPackageSegmentoN(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private void buildDetailSegmentoN(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        item.getItemLiberacao().getTitulo();
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("3");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//Nº Sequencial do Registro no Lote - 5(9-13)
        p.append("N");//Código do Segmento do Registro Detalhe - 1(14-14)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));//Código Movimento - 3(15-17)
    }

    private void buildTrailerPackgePadrao() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // Incremented before writing, so the count covers the batch header, every detail line and
        // this trailer. One A+B item gives 1 + 2 + 1 = 4.
        qtdeRegistroLote++;

        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("5");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));//Uso Exclusivo Itaú: Brancos - 9(9-17)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(qtdeRegistroLote.toString(), 6));//Qtde de Registros do Lote - 6(18-23)
        // The batch total gets the same two-decimal formatting and refining as the detail amounts,
        // zero-padded to 18.
        String valorTotalPagtos = ContatoFormatUtil.formataNumero(valorTotal, 2);
        valorTotalPagtos = StringUtil.refina(valorTotalPagtos);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotalPagtos, 18));//Somatória Valores - 18(24-41)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 18));//Somatória Quantidades - 18(42-59)
        // Fields of 3, 4, 1, 9, 6, 18, 18, 171 and 10 positions add up to exactly 240.
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 171));//Uso Exclusivo Itaú: Brancos - 171(60-230)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10(231-240)
        numeroRegistroArquivo++;
        p.println();
        p.flush();
        p.close();
    }

    private void buildTrailerPackgeSegmentoO() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // The trailer counts itself in the batch's record count, the same way as the standard
        // trailer.
        qtdeRegistroLote++;
        p.append("341");//Código do Banco na Compensação - 3(1-3)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));//Lote de Serviço - 4(4-7)
        p.append("5");//Tipo de Registro - 1(8-8)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));//Uso Exclusivo Itaú: Brancos - 9(9-17)
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(qtdeRegistroLote.toString(), 6));//Qtde de Registros do Lote - 6(18-23)
        String valorTotalPagtos = ContatoFormatUtil.formataNumero(valorTotal, 2);
        valorTotalPagtos = StringUtil.refina(valorTotalPagtos);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotalPagtos, 18));//Somatória Valores - 18(24-41)
        // The quantity sum is 15 wide here, with 174 blanks after it, which again totals 240.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));//Somatória Quantidades - 15(42-56)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 174));//Uso Exclusivo Itaú: Brancos - 174(57-230)
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));//Ocorrências - 10(231-240)
        numeroRegistroArquivo++;
        p.println();
        p.flush();
        p.close();
    }
}
